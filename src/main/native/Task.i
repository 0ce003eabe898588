// SWIG interface of the process manager. Only the JNI glue it makes is used: the Java that SWIG
// writes goes under target/ and is discarded, the binding in src/main/java stays as it is.
%module Task

%{
#include "Task.h"

// Raises the Java class `name` through its static factory get<name>(long), which takes ownership
// of the heap copy ptr.
static void ThrowTaskException(JNIEnv *jenv, const char *name, jlong ptr) {
	std::string cls = std::string("com/elverel/tabproc/dll/") + name;
	std::string sig = "(J)L" + cls + ";";
	jclass jcls = jenv->FindClass(cls.c_str());
	if (!jcls) return;
	jmethodID factory = jenv->GetStaticMethodID(jcls, (std::string("get") + name).c_str(), sig.c_str());
	if (!factory) return;
	jobject ex = jenv->CallStaticObjectMethod(jcls, factory, ptr);
	if (ex) jenv->Throw((jthrowable)ex);
}
%}

%define TASK_CATCH(TYPE)
catch (Task::TYPE &e) {
	Task::TYPE *copy = new Task::TYPE(e);
	jlong ptr = 0;
	*(Task::TYPE **)&ptr = copy;
	ThrowTaskException(jenv, #TYPE, ptr);
	return $null;
}
%enddef

%exception {
	try {
		$action
	}
	TASK_CATCH(InvalidDescription)
	TASK_CATCH(NotAvailable)
	TASK_CATCH(NoServiceError)
	TASK_CATCH(TimeoutError)
	TASK_CATCH(ReportableError)
	TASK_CATCH(Exception)
	catch (std::out_of_range &e) {
		SWIG_JavaThrowException(jenv, SWIG_JavaIndexOutOfBoundsException, e.what());
		return $null;
	}
}

%include "enumtypeunsafe.swg"
%include "std_string.i"

// params by reference, so that setParams(null) gives SWIG's NullPointerException
%naturalvar Task::Description::params;

%include "Task.h"

// Just what the binding calls of std::tr1::shared_ptr and std::vector.
namespace std {
	namespace tr1 {
		template<class T> class shared_ptr {
		public:
			T *operator->() const;
			shared_ptr();
		};
	}

	%rename(_Size) vector::size;
	%rename(isEmpty) vector::empty;
	%rename(add) vector::push_back;
	template<class T> class vector {
	public:
		typedef size_t size_type;
		typedef T value_type;
		typedef const value_type &const_reference;
		vector();
		vector(size_type n);
		size_type size() const;
		size_type capacity() const;
		void reserve(size_type n);
		bool empty() const;
		void clear();
		void push_back(const value_type &x);
		%extend {
			void push(const value_type &x) {
				self->push_back(x);
			}
			const_reference get(int i) {
				if (i < 0 || i >= (int)self->size()) throw std::out_of_range("index out of range");
				return (*self)[i];
			}
			void set(int i, const value_type &x) {
				if (i < 0 || i >= (int)self->size()) throw std::out_of_range("index out of range");
				(*self)[i] = x;
			}
		}
	};
}

%template(DescriptionPtr) std::tr1::shared_ptr<Task::Description>;
%template(Descriptions) std::vector<std::tr1::shared_ptr<Task::Description> >;
