package smart.resortuno.funnel;

/**
 * A free-text question asked for the chosen turn (dynamicQuestions field): {"code", "text"}.
 */
public class QuestionClassTurn {

    private final String code;
    private final String text;

    public QuestionClassTurn(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
