package smart.resortuno.respoke;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

/** The establishment's chat staff (agents), as the chat server lists them. */
public class Function_All_Staff {

    public static ArrayList<Clase_All_Staff> ArrayListClase_All_Staff = new ArrayList<Clase_All_Staff>();

    public static class Clase_All_Staff {
        private final String endpointId;
        private final String name;

        Clase_All_Staff(String endpointId, String name) {
            this.endpointId = endpointId;
            this.name = name;
        }

        public String getEndpointId() {
            return endpointId;
        }

        public String getName() {
            return name;
        }
    }

    /** Takes the staff list of the server's reply ([{"endpointId", "name"}]); a reply that doesn't parse keeps the list. */
    public static void setStaff(String content) {
        try {
            ArrayList<Clase_All_Staff> staff = new ArrayList<Clase_All_Staff>();
            for (JsonNode s : new ObjectMapper().readTree(content)) {
                staff.add(new Clase_All_Staff(s.path("endpointId").asText(), s.path("name").asText()));
            }
            ArrayListClase_All_Staff = staff;
        } catch (Exception e) {
        }
    }
}
