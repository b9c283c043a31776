package smart.resortuno;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The application under Robolectric (picked by its "Test" name): each test creates the application anew in the same
 * JVM, but Glide keeps its view tag id from the previous one and refuses it a second time, so that is cleared first.
 */
public class TestStayApplication extends StayApplication {

    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field f = ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, name.equals("tagId") ? null : false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
