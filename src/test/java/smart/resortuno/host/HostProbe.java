package smart.resortuno.host;
public class HostProbe {
    public static android.view.View find(android.view.View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), c);
            if (f != null) return f;
        }
        return null;
    }
}
