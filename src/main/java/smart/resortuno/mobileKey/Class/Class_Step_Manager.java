package smart.resortuno.mobileKey.Class;

/**
 * Step of the mobile-key registration reached for an establishment (e.g. STEP_PHONE_SEND_SMS) and
 * its parameter, kept in the INFO_STEP_DK preferences by Function_MobailKey.setStepInfo.
 */
public class Class_Step_Manager {

    private String step_name;
    private String step_param;

    public Class_Step_Manager(String step_name, String step_param) {
        this.step_name = step_name;
        this.step_param = step_param;
    }

    public String getStep_name() {
        return step_name;
    }

    public String getStep_param() {
        return step_param;
    }
}
