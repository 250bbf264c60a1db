/*
 * Declares the three roles of the CV-sending screen. The View shows and reads the form fields,
 * progress and errors. The Presenter reacts to file attaching, activity results, sending and state
 * saving. The Model keeps the chosen file Uri, checks that file and the ad, and sends the request.
 */
package tj.somon.somontj.ui.detail.cv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import tj.somon.somontj.ui.base.BasePresenter;

public interface CvMVP {

    interface View {

        void setEmail(String email);

        void setPhone(String phone);

        void setSubTitle(String title);

        String getText();

        void setText(String text);

        String getEmail();

        String getPhone();

        void showProgress();

        void hideProgress();

        void showAttachedFile(@NonNull Uri uri);

        void showAttachedFileInvalid();

        void showFileExplorer();

        void showTextErrors(List<String> validate);

        void showPhoneErrors(List<String> validate);

        void showEmailErrors(List<String> validate);

        void showFileErrors(List<String> validate);

        void showError(String message);

        void showNetworkError();

        void onCvSent();

        void showAdInvalid();

        void showGetFileError();
    }

    interface Presenter extends BasePresenter<View> {

        void onAttachCvFile();

        /**
         * Takes the arguments of an activity result, through which a file picked after
         * showFileExplorer can arrive.
         */
        void result(int requestCode, int resultCode, @Nullable Intent data);

        void sendCv(int adId);

        /**
         * saveState and restoreState take the Bundles from the host's save and restore callbacks.
         */
        void saveState(@NonNull Bundle outState);

        void clearCvFile();

        void restoreState(@NonNull Bundle savedInstanceState);
    }

    interface Model {

        Uri getUri();

        void storeUri(Uri uri);

        /**
         * Returns a Single with the raw response body; CvModel shows how the attachment is added
         * or left out.
         */
        Single<ResponseBody> sendFile(int adId, String email, String phone, String message);

        String getAdTitle();

        boolean isFileValid(@NonNull Uri aUri);

        boolean isFileSizeValid(Uri uri);

        boolean isAdValid();
    }
}
