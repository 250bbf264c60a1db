/*
 * Collects every file ending in "log.txt" from the app's private "logs" directory, packs them into
 * report.zip under filesDir/logs, and hands the archive to a send intent. The work is split across
 * the AsyncTask callbacks: onPreExecute shows a non-cancelable progress dialog, doInBackground
 * builds the archive off the main thread, and onPostExecute closes the dialog and either shows a
 * failure toast or starts the send. The activity is held weakly, and each callback returns early
 * if it has been collected.
 */
package tj.somon.somontj.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public final class SendLogTask extends AsyncTask<Void, Void, File> {

    private final WeakReference<Activity> mActivity;
    /**
     * 9 MiB, or 9,437,184 bytes; larger archives are trimmed before sending.
     */
    private static final int MAX_ATTACHMENT_SIZE = 9 * 1024 * 1024;
    private ProgressDialog mProgressDialog;

    public SendLogTask(Activity aActivity) {
        mActivity = new WeakReference<>(aActivity);
    }

    @Override
    protected File doInBackground(final Void... aParams) {
        Activity activity = mActivity.get();
        if (activity == null) {
            return null;
        }
        final File logDir = activity.getDir("logs", Context.MODE_PRIVATE);
        try {
            // Starts empty so a null logDir leaves nothing to add instead of taking the
            // missing-logs branch, which is reached only when listFiles itself returns null.
            File[] targets = new File[0];
            List<File> allTargets = new ArrayList<>();
            if (logDir != null) {
                targets = logDir.listFiles(pathname -> pathname.getAbsolutePath().endsWith("log.txt"));
            }
            if (targets != null) {
                allTargets.addAll(Arrays.asList(targets));
            } else {
                Timber.v("Отсутствуют логи в папке: %s", activity.getFilesDir().getAbsolutePath());
            }
            File filesDir = new File(activity.getFilesDir(), "logs");
            filesDir.mkdirs();

            File zip = new File(filesDir, "report.zip");

            if (zip.exists()) {
                zip.delete();
            }

            Compress compress = new Compress(allTargets, zip);
            compress.zip();

            // Убираем файлы с конца списка, пока архив не уложится в предел размера вложения
            while (allTargets.size() > 0 && zip.length() > MAX_ATTACHMENT_SIZE) {
                Timber.v("Исключен файл %s", allTargets.remove(allTargets.size() - 1));
                zip.delete();
                compress = new Compress(allTargets, zip);
                compress.zip();
            }

            // Also reached when no logs were found at all, since the loop never runs on an empty
            // list.
            if (allTargets.isEmpty()) {
                zip.delete();
                Timber.e("Невозможно создать отчет - предел размера вложения");
                return null;
            }

            return zip;

        } catch (Exception e) {
            Timber.e(e, "Error sending logs");
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // With no activity, no dialog is created, and onPostExecute skips dismissal because
        // mProgressDialog stays null.
        if (mActivity.get() == null) {
            return;
        }

        mProgressDialog = ProgressDialog.show(mActivity.get(),
                "Подготовка диагностической информации к отправке...", "", true, false);
    }

    @Override
    protected void onPostExecute(final File aZip) {
        super.onPostExecute(aZip);

        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }

        if (mProgressDialog != null) {
            // Dismissing can throw if the activity's window is already gone, which would otherwise
            // crash the callback.
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
            mProgressDialog = null;
        }

        if (aZip == null) {
            Toast.makeText(activity, "Failed to prepare logs to send", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("application/zip");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "tj.somon.somontj-2.2.14");
        // The authority must match a FileProvider whose paths cover filesDir/logs, or
        // getUriForFile throws.
        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                "tj.somon.somontj.fileprovider", aZip));

        // Lets the receiving app read the content URI without holding a storage permission.
        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Without a matching app, nothing is started and the user gets no message.
        if (emailIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(emailIntent);
        }
    }
}
