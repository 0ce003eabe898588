// Supervises the processes of a descriptions file for a few seconds, then stops them.
// After the build: java -Djava.library.path=target/native -cp target/classes example/Supervise.java example/processes.ini
import com.elverel.tabproc.dll.Manager;
import com.elverel.tabproc.dll.Task;

public class Supervise {
  public static void main(String[] args) throws InterruptedException {
    Manager manager = new Manager();
    manager.SetProcesses(Task.LoadDescriptions(args[0]));
    manager.StartAll();
    for (int second = 1; second <= 3; second++) {
      Thread.sleep(1000);
      manager.PollAndRestart();
      System.out.println("second " + second + ": state " + name(manager.GetState()) + ", all started " + manager.AllStarted());
    }
    manager.StopAll();
    System.out.println("stopped: state " + name(manager.GetState()));
    manager.delete();
  }

  private static String name(int state) {
    if (state == Manager.State.RUNNING) return "RUNNING";
    if (state == Manager.State.STOPPED) return "STOPPED";
    return String.valueOf(state);
  }
}
