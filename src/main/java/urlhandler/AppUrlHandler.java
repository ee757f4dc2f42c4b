package urlhandler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alranor.core.network.UrlHandlerManager;

/**
 * Last URL handler: opens a link that no other handler took in the app that shows it (browser,
 * store, dialer), from the application context.
 */
public class AppUrlHandler implements UrlHandlerManager.UrlHandler {

    private final Context context;

    public AppUrlHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
