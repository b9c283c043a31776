package smart.resortuno.user.function;

/** A tab of the user zone: its type (0 schedule, 1 requests, 2 inbox) and its title. */
public class Class_Adapter_User {

    private final int type;
    private final String title;

    public Class_Adapter_User(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
