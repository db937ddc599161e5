/*
 * Passes the mode to screens.BaseActivity unchanged and adds no behaviour of its own.
 */
package sc;

/** Base of the search screen: the shared base. */
public class BaseActivity extends screens.BaseActivity {

    public BaseActivity(int mode) {
        super(mode);
    }
}
