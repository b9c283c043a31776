/*
 * Holds the name, establishment id and message of one push notification; Stay_SDK keeps one in
 * memory and saves these three fields as JSON in shared preferences.
 */
package smart.resortuno.externalInterface.Class;

public class Class_Push {

    private String name;
    /**
     * Stay_SDK.getPushClass puts -1 here when stored JSON lacks an establishment or its value is
     * not numeric.
     */
    private int id_establishment;
    private String message;

    public Class_Push(String name, int id_establishment, String message) {
        this.name = name;
        this.id_establishment = id_establishment;
        this.message = message;


    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public int getId_establishment() {
        return id_establishment;
    }
    public void setId_establishment(int id_establishment) {
        this.id_establishment = id_establishment;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
