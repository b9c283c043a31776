package smart.resortuno.interfaces;

/**
 * Button pressed in an alert: the alert's identifier, the button position and the alert's info text.
 */
public interface Response_Alert {
    void onResponse_alert(String identificador, int boton, String info_response);
}
