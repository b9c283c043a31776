package smart.resortuno.new_frontpage;

/**
 * Receives the front page parsed from the server reply (null when the reply could not be read).
 */
public interface Interface_Class_Info {
    void onResponseClassFrontPage(Class_New_FrontPage class_New_FrontPage);
}
