package smart.resortuno.host;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import clean.data.frameworks.libImages.Function_Url_Image;
import smart.resortuno.config.Clase_Configuracion;

/** Runs the stand-in server (stubs/server) on a free loopback port for a test, and points the app at it. */
public class StandIn implements AutoCloseable {

    private final Process process;
    public final String url;

    public StandIn() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/server/StandInServer.java", String.valueOf(port), "stubs/server/data")
                .redirectErrorStream(true).redirectOutput(new File("target/standin-" + port + ".log")).start();
        url = "http://localhost:" + port;
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (i > 200 || !process.isAlive()) throw new IllegalStateException("stand-in server did not start", e);
                Thread.sleep(100);
            }
        }
        Clase_Configuracion.server = url;
        Function_Url_Image.root_url = Clase_Configuracion.get_URL_IMAGE_GET();  // read once by the app at its start: a test's server has its own port
    }

    @Override
    public void close() {
        process.destroy();
    }
}
