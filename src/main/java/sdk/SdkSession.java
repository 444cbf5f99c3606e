package sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;

import androidx.room.Room;

import app.belvera.TemplateSyncer;
import com.calbedex.android_sdk.db.StorifymeDatabase;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The stories SDK's session: which account and environment it serves, and the preferences, cache
 * directory and resources its classes read. One session is kept in {@link #instance}; the app
 * creates it once (CalbedexInitEffect) and the SDK's views and activities read it from there.
 */
public final class SdkSession {

    /** The current session, or null until the app has created one. */
    public static SdkSession instance;

    public static SdkSession getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    private final Context context;
    private final Environment environment;
    // The account the stories are read for; the app keeps the placeholder until it is configured.
    private final String accountId = "STORIFYME_ACCOUNT_ID";
    private final int primaryColor = Color.BLACK;
    // One store serves both names: the JS bridge removes the keys Preferences writes.
    private final SharedPreferences sharedPrefs;
    private final Lazy<File> cacheDir;
    private final Lazy<StorifymeDatabase> database;
    private TemplateSyncer templatesRepository;

    public SdkSession(Context context, Environment environment) {
        this.context = context;
        this.environment = environment;
        this.sharedPrefs = context.getSharedPreferences("calbedex_me", Context.MODE_PRIVATE);
        this.cacheDir = LazyKt.lazy(() -> new File(context.getCacheDir(), "calbedex_me"));
        this.database = LazyKt.lazy(() -> Room.databaseBuilder(context, StorifymeDatabase.class, "calbedex_me.db").build());
    }

    public StorifymeDatabase getDatabase() {
        return database.getValue();
    }

    public TemplateSyncer getTemplatesRepository() {
        return templatesRepository;
    }

    public void setTemplatesRepository(TemplateSyncer templatesRepository) {
        this.templatesRepository = templatesRepository;
    }

    public String getAccountId() {
        return accountId;
    }

    public Environment getEnvironment() {
        return environment;
    }

    /** The stories service's base URL: the stories_api_url setting when it is set, else the environment's. */
    public String getBaseUrl() {
        String url = context.getString(cz.welnorex.portmonka.R.string.stories_api_url);
        return url.isEmpty() ? environment.getApiUrl() : url;
    }

    public SharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    public SharedPreferences getSettingsPrefs() {
        return sharedPrefs;
    }

    public Lazy<File> getCacheDir() {
        return cacheDir;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
