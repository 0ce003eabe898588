package com.elverel.tabproc.dll;

/**
 * Helpers for parsing and loading process descriptions.
 * \see Description
 */
public class Task implements TaskConstants {
  /** 
   * Parses a Description from a text fragment.
   *
   * @param description Contains some description to parse
   * @return a new Description instance
   */
  public static DescriptionPtr ParseDescription(String description) {
    // The returned wrapper owns the native object, so delete or finalize frees it.
    return new DescriptionPtr(TaskJNI.ParseDescription(description), true);
  }

  /** 
   * Parses Descriptions from the input stream.
   *
   * @param input Stream to parse
   * @return A new Descriptions instance
   * \see LoadDescriptions
   */
  public static Descriptions ParseDescriptions(SWIGTYPE_p_istream input) {
    // A null stream is sent as address 0; the result is owned by the returned wrapper.
    return new Descriptions(TaskJNI.ParseDescriptions__SWIG_0(SWIGTYPE_p_istream.getCPtr(input)), true);
  }

  /** 
   * Parses Descriptions from a string.
   *
   * @param contents Text to parse
   * @return A new Descriptions instance
   */
  public static Descriptions ParseDescriptions(String contents) {
    return new Descriptions(TaskJNI.ParseDescriptions__SWIG_1(contents), true);
  }

  /** 
   * Loads Descriptions from the named file.
   *
   * @param file File to load
   * @return A new Descriptions instance
   * \see ParseDescriptions
   */
  public static Descriptions LoadDescriptions(String file) {
    // The returned Descriptions owns its native object.
    return new Descriptions(TaskJNI.LoadDescriptions(file), true);
  }

}
