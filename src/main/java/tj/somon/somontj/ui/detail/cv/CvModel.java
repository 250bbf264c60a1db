/*
 * Checks and uploads a CV file for one ad. A chosen file Uri is kept with storeUri, and
 * isFileValid and isFileSizeValid test its type and size for content and file Uris. sendFile
 * copies the file to a temporary file and passes it, together with the contact fields, to
 * CommonRepository.sendCV. getAdTitle and isAdValid read the ad with id mAdId from Realm and open
 * and close a Realm on each call. mUri is the only mutable state, and sendFile reads it when the
 * Single is subscribed, not when sendFile is called.
 */
package tj.somon.somontj.ui.detail.cv;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.sentry.Breadcrumb;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.helper.ErrorHandling;
import tj.somon.somontj.model.AdItem;
import tj.somon.somontj.model.repository.CommonRepository;
import tj.somon.somontj.realm.SafeRealm;
import tj.somon.somontj.utils.FileUtil;

public class CvModel implements CvMVP.Model {
    /**
     * These column names match OpenableColumns' display name and size columns in a content
     * provider's query result.
     */
    private final static String DISPLAY_NAME = "_display_name";
    private final static String SIZE = "_size";
    private final Context mContext;
    private final int mAdId;
    private final CommonRepository commonRepository;

    private Uri mUri;

    public CvModel(final Context aContext, final int aAdId, CommonRepository commonRepository) {
        mContext = aContext;
        mAdId = aAdId;
        this.commonRepository = commonRepository;
    }

    /**
     * Returns the size from the first row of a content query, or -1 when the query returns null or
     * no rows; try-with-resources closes the cursor in both cases.
     */
    public static long getFileSize(@NonNull Context aContext, @NonNull Uri aUri) {
        long result = -1;

        try (Cursor cursor = aContext.getContentResolver().query(aUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getLong(cursor.getColumnIndex(SIZE));
            }
        }

        return result;
    }

    /**
     * Prefers the display name column and falls back to a "title" column when it is empty. The
     * Uri's last path segment is used only when the query returns no row, so the result can still
     * be null or empty.
     */
    public static String getFileName(@NonNull Context aContext, @NonNull Uri aUri) {
        String result = null;

        try (Cursor cursor = aContext.getContentResolver().query(aUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
                if (TextUtils.isEmpty(result)) {
                    result = cursor.getString(cursor.getColumnIndex("title"));
                }
            } else {
                result = aUri.getLastPathSegment();
            }
        }
        return result;
    }

    @Override
    public boolean isFileValid(@NonNull Uri aUri) {
        // Matching is exact, so only these lower-case spellings pass.
        final List types = Arrays.asList("docx", "doc", "pdf", "rtf");
        String scheme = aUri.getScheme();

        // For content Uris the extension comes from the MIME type that the resolver reports, for
        // example application/pdf maps to pdf; an unknown type gives no extension and fails.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            ContentResolver contentResolver = mContext.getContentResolver();
            String type = contentResolver.getType(aUri);
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            return types.contains(extension);
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            Timber.d("File");
            String fileName = aUri.getLastPathSegment();
            if (fileName != null) {
                // The name must contain exactly one dot: "cv.pdf" splits into two parts and
                // passes, while "my.cv.pdf" splits into three and fails.
                String[] split = fileName.split("[.]");
                return split.length == 2 && types.contains(split[1]);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isFileSizeValid(@NonNull Uri aUri) {
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, and it is inclusive.
        final long fileSizeLimit = 10 * 1024 * 1024;//10MB
        long fileSize = -1;

        String scheme = aUri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            fileSize = getFileSize(mContext, aUri);
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // File.length() gives 0 for a path that does not exist, and 0 falls within the range
            // checked below.
            fileSize = new File(aUri.getPath()).length();
        }

        // Any other scheme, or a query with no row, leaves -1 and fails; for example 5 MB passes
        // and 11 MB fails.
        return fileSize >= 0 && fileSize <= fileSizeLimit;
    }

    @Override
    public void storeUri(final Uri aUri) {
        mUri = aUri;
    }


    @Override
    public Uri getUri() {
        return mUri;
    }

    @Nullable
    public String getFile(int adId) throws IOException {
        // With no stored Uri there is nothing to attach, and sendFile then sends the CV without a
        // file.
        if (null == mUri) return null;

        String filename = getFileName(mContext, mUri);
        // Records the name and Uri as a Sentry breadcrumb before the empty-name check, so that
        // failure has context.
        ErrorHandling.addBreadcrumb(Breadcrumb.user("fileName: ", "CV fileName: " + filename + " mUri: " + mUri));
        if (TextUtils.isEmpty(filename)){
            throw new IOException(mContext.getString(R.string.file_name_is_empty));
        }

        // sendFile treats the returned string as a path and turns it into a File.
        return FileUtil.copyToTmpFile(mContext, mUri, adId, filename);
    }

    @Override
    public Single<ResponseBody> sendFile(int adId, String email, String phone, String message) {
        // No file is mapped to the empty string by defaultIfEmpty and back to a null File before
        // sendCV, so a single request path handles sends with and without an attachment.
        return Maybe.defer(() -> {
            Maybe<String> fileMaybe;
            try {
                // getFile and the copy run on subscription, on the scheduler given by
                // subscribeOn, together with the later request.
                String file = getFile(adId);
                // A null path, which means no Uri was stored, becomes an empty Maybe.
                fileMaybe = file == null ? Maybe.<String>empty() : Maybe.just(file);
            } catch (IOException e) {
                // The IOException becomes an error Maybe, so it reaches the Single's error path
                // and is not thrown to the caller.
                fileMaybe = Maybe.error(e);
            }
            return fileMaybe;
        })
                .subscribeOn(Schedulers.io())
                .defaultIfEmpty("")
                .flatMapSingle(s -> commonRepository.sendCV(adId, phone, email, message, s.equals("") ? null : new File(s)));

    }

    @Override
    public String getAdTitle() {
        String title = "";

        try (Realm realm = SafeRealm.get().realm()) {
            AdItem ad = realm.where(AdItem.class).equalTo("id", mAdId).findFirst();
            if (ad != null) {
                title = ad.getTitle();
            }
        }

        return title;
    }

    @Override
    public boolean isAdValid() {
        boolean isNotOwn = false;

        try (Realm realm = SafeRealm.get().realm()) {
            AdItem ad = realm.where(AdItem.class).equalTo("id", mAdId).findFirst();
            if (ad != null) {
                isNotOwn = ad.getStatus() == 0 && ad.getAuthor().isHasEmail();
            }
        }

        return isNotOwn;
    }
}
