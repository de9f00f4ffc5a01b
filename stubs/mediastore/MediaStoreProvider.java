// Stand-in for Android's media store (the "media" content provider a phone has), for MediaStore.Images.Media.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Keeps the inserted rows in memory, each with a real file under the external storage folder
 * (RELATIVE_PATH/DISPLAY_NAME) as its _data. An item uri is the collection uri plus the row's _id.
 * A selection may be one "column like ?" with % and _ wildcards.
 */
public class MediaStoreProvider extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        File dir = new File(Environment.getExternalStorageDirectory(),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        row.put(MediaStore.MediaColumns._ID, ++lastId);
        row.put(MediaStore.MediaColumns.DATA,
                new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).getPath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        if (projection == null) {
            projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : matching(uri, selection, selectionArgs)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> gone = matching(uri, selection, selectionArgs);
        for (ContentValues row : gone) {
            new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        }
        rows.removeAll(gone);
        return gone.size();
    }

    /** Rows are never changed after insert. */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized String getType(Uri uri) {
        List<ContentValues> found = matching(uri, null, null);
        return found.size() == 1 ? found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE) : null;
    }

    /** Opens the row's file, "r" to read, "w" to write (making its folders). */
    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> found = matching(uri, null, null);
        if (found.isEmpty()) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        File file = new File(found.get(0).getAsString(MediaStore.MediaColumns.DATA));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The rows an item uri names (by _id), or a collection uri's rows that pass the selection. */
    private List<ContentValues> matching(Uri uri, String selection, String[] selectionArgs) {
        boolean item = uri.getPathSegments().size() > 3;
        long id = item ? ContentUris.parseId(uri) : 0;
        Pattern like = null;
        String column = null;
        if (selection != null) {
            column = selection.trim().split("\\s+")[0];
            StringBuilder regex = new StringBuilder();
            for (char c : selectionArgs[0].toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            like = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        }
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            if ((!item || row.getAsLong(MediaStore.MediaColumns._ID) == id)
                    && (like == null || like.matcher(String.valueOf(row.get(column))).matches())) {
                found.add(row);
            }
        }
        return found;
    }
}
