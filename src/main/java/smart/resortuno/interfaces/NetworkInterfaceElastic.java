package smart.resortuno.interfaces;

/**
 * Reply of an Elasticsearch request; whoIsCalling is the search code (1 version, 2 geo, 3 text, 4 app).
 */
public interface NetworkInterfaceElastic {
    void onResponseElastic(int success, String content, int whoIsCalling);
}
