package database;

import android.content.Context;

import androidx.room.Room;

import sk.talberel.videocall.db.VideoCallDatabase;

/**
 * Builds the app's one Room database on first use and keeps it in VideoCallDatabase.instance;
 * the migrations come from VideoCallDatabase_Impl.
 */
public final class DatabaseProvider {
    public static final String DATABASE_NAME = "video_call_database";

    private DatabaseProvider() {
    }

    public static VideoCallDatabase getDatabase(Context context) {
        VideoCallDatabase database = VideoCallDatabase.instance;
        if (database == null) {
            synchronized (VideoCallDatabase.class) {
                database = VideoCallDatabase.instance;
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(), VideoCallDatabase.class, DATABASE_NAME).build();
                    VideoCallDatabase.instance = database;
                }
            }
        }
        return database;
    }
}
