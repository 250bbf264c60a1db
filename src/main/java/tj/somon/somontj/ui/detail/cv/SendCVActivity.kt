/*
 * Screen where the user sends a CV in reply to an ad, entering email, phone and a message and
 * optionally attaching a file. Each user action is forwarded to an injected CvPresenter, which
 * answers through the CvMVP.View methods below to fill fields, show errors or progress, or finish.
 * The ad id goes into the intent in getStartIntent, is read in onCreate to build the DI module,
 * and is read again when sending. Picking a file goes out through showFileExplorer and comes back
 * through onActivityResult to the presenter, which then calls showAttachedFile or an error method.
 * On recreation, the presenter's saved state is paired with a flag that records whether an
 * attachment was visibly shown.
 */
package tj.somon.somontj.ui.detail.cv

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.annotation.ColorInt
import javax.inject.Inject
import timber.log.Timber
import tj.somon.somontj.Application
import tj.somon.somontj.R
import tj.somon.somontj.databinding.ActivitySendCvBinding
import tj.somon.somontj.di.advert.detail.cv.CVModule
import tj.somon.somontj.domain.profile.ProfileCache
import tj.somon.somontj.statistic.Event
import tj.somon.somontj.statistic.EventTracker
import tj.somon.somontj.ui.BaseActivity
import tj.somon.somontj.utils.Strings
import tj.somon.somontj.utils.Views

class SendCVActivity : BaseActivity(), CvMVP.View {

    companion object {
        fun getStartIntent(aContext: Context, aAdId: Int): Intent {
            return Intent(aContext, SendCVActivity::class.java)
                .putExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", aAdId)
        }

        /**
         * Reads DISPLAY_NAME from the first row the resolver returns for the uri. It returns null
         * when the query gives no cursor or the cursor is empty, and use closes the cursor even on
         * the early return.
         */
        fun getFileName(aContext: Context, aUri: Uri): String? {
            val resolver: ContentResolver = aContext.contentResolver
            val cursor = resolver.query(aUri, null, null, null, null)

            cursor?.use {
                if (it.moveToFirst()) {
                    return it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
            return null
        }
    }

    @Inject
    lateinit var mCvPresenter: CvPresenter

    @Inject
    lateinit var eventTracker: EventTracker

    private lateinit var binding: ActivitySendCvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendCvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableToolbarWithHomeAsUp()

        // A missing extra yields -1, which sendCV treats as invalid and ignores.
        val adId = intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1)
        // Injection must run before any use of mCvPresenter or eventTracker, so it comes ahead of
        // the click listeners, restoreState and the event log below. This activity is passed twice
        // to CVModule.
        Application.instance.componentHolder.getCvComponent(CVModule(this, this, adId)).inject(this)

        binding.layoutProgress.loader.visibility = View.GONE
        binding.tvInfoCv.text = Strings.fromHtml(getString(R.string.cv_info))
        @ColorInt val linkColor = resources.getColor(R.color.colorPrimary)
        Views.linkify(binding.tvInfoCv, true, linkColor)

        binding.pnlEmail.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.pnlEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.pnlEmail.setMaxLines(1)

        binding.pnlPhone.setInputType(InputType.TYPE_CLASS_PHONE)
        binding.pnlPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding.pnlPhone.setMaxLines(1)

        binding.btnAttachCv.setOnClickListener { mCvPresenter.onAttachCvFile() }
        binding.btnSendCV.setOnClickListener { sendCV() }
        binding.ivClearAttachFile.setOnClickListener { clearAddedCvFile() }

        // Only on recreation. The presenter state is restored after injection, so the presenter
        // exists by then.
        if (savedInstanceState != null) {
            // Drop the restored file when nothing was shown as attached
            if (!savedInstanceState.getBoolean("tj.somon.somontj.EXTRA_FILE_SHOWN", true)) {
                // The flag defaults to true, so a bundle without it keeps its uri. Only an
                // explicit false, written when the clear icon was hidden, nulls the uri entry
                // before restoreState reads the bundle.
                savedInstanceState.putParcelable("tj.somon.somontj.EXTRA_URI", null)
            }
            mCvPresenter.restoreState(savedInstanceState)
        }

        // The profile id falls back to -1 when no profile is cached.
        eventTracker.logEvent(Event.SendCVRequestEvent(adId, ProfileCache.getInstance().profile?.id ?: -1))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mCvPresenter.saveState(outState)
        // Written after saveState. It is false when clearAddedCvFile ran or when showAttachedFile
        // never made the icon visible.
        outState.putBoolean("tj.somon.somontj.EXTRA_FILE_SHOWN", binding.ivClearAttachFile.visibility == View.VISIBLE)
    }

    override fun onActivityResult(aRequestCode: Int, aResultCode: Int, aData: Intent?) {
        super.onActivityResult(aRequestCode, aResultCode, aData)
        mCvPresenter.result(aRequestCode, aResultCode, aData)
    }

    override fun showFileExplorer() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        intent.type = "*/*"
        // onActivityResult passes every request code to the presenter, and 11 marks this file
        // pick.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file_for_cv)), 11)
    }

    /**
     * Only content and file uris update the UI. Any other scheme shows nothing and leaves the
     * clear icon hidden, so on recreation that uri is dropped through the saved flag.
     */
    override fun showAttachedFile(aUri: Uri) {
        Timber.d("Uri: %s", aUri.toString())
        val uriString = aUri.scheme
        if (ContentResolver.SCHEME_CONTENT == uriString) {
            // For content uris the label is the provider's display name, which can be null and
            // then leaves the label empty while the icon still shows. The mime type and extension
            // are only logged.
            val fileName = SendCVActivity.getFileName(this, aUri)
            val mimeType = contentResolver.getType(aUri)
            val fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            Timber.d("Content %s with mimetype: %s with extension %s", fileName, mimeType, fileExtension)
            binding.ivClearAttachFile.visibility = View.VISIBLE
            binding.tvAttachCvInfo.text = fileName
        } else if (ContentResolver.SCHEME_FILE == uriString) {
            Timber.d("File")
            val lastPathSegment = aUri.lastPathSegment
            // A file uri with no last path segment leaves the UI unchanged.
            if (lastPathSegment != null) {
                binding.ivClearAttachFile.visibility = View.VISIBLE
                binding.tvAttachCvInfo.text = lastPathSegment
            }
        }
    }

    override fun showAttachedFileInvalid() {
        Toast.makeText(this, R.string.send_cv_invalid_file, Toast.LENGTH_LONG).show()
    }

    override fun showGetFileError() {
        Toast.makeText(this, R.string.send_cv_file_get_error, Toast.LENGTH_LONG).show()
    }

    override fun getPhone(): String {
        return binding.pnlPhone.value
    }

    override fun getEmail(): String {
        return binding.pnlEmail.value
    }

    override fun getText(): String {
        return binding.pnlMessage.value
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.send_cv_network_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Each message goes on its own line. An empty list sets an empty error text.
     */
    override fun showPhoneErrors(aErrors: List<String>) {
        binding.pnlPhone.setError(aErrors.joinToString("\n"))
    }

    override fun showEmailErrors(aErrors: List<String>) {
        binding.pnlEmail.setError(aErrors.joinToString("\n"))
    }

    override fun showTextErrors(aErrors: List<String>) {
        binding.pnlMessage.setError(aErrors.joinToString("\n"))
    }

    override fun showFileErrors(aErrors: List<String>) {
        // File errors have no field of their own, so they are shown as one toast.
        Toast.makeText(this, aErrors.joinToString("\n"), Toast.LENGTH_LONG).show()
    }

    override fun onCvSent() {
        intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1)
        Toast.makeText(this, R.string.cv_sent_toast, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showAdInvalid() {
        Toast.makeText(this, R.string.ad_invalid_error, Toast.LENGTH_LONG).show()
    }

    /**
     * runOnUiThread lets the presenter toggle the loader from any thread. hideProgress does the
     * same.
     */
    override fun showProgress() {
        runOnUiThread { binding.layoutProgress.loader.visibility = View.VISIBLE }
    }

    override fun hideProgress() {
        runOnUiThread { binding.layoutProgress.loader.visibility = View.GONE }
    }

    override fun setText(aText: String?) {
        binding.pnlMessage.value = aText
    }

    override fun showError(aMsg: String?) {
        Toast.makeText(this, aMsg, Toast.LENGTH_LONG).show()
    }

    override fun setSubTitle(aAddTitle: String) {
        // not used on this screen
    }

    override fun setEmail(email: String?) {
        binding.pnlEmail.value = email
    }

    override fun setPhone(phone: String?) {
        binding.pnlPhone.value = phone
    }

    /**
     * Rereads the ad id from the intent. When the id is zero or negative, including the -1
     * default, the tap does nothing and nothing is shown.
     */
    private fun sendCV() {
        val adId = intent.getIntExtra("tj.somon.somontj.EXTRA_AD_ITEM_ID", -1)
        if (adId > 0) {
            mCvPresenter.sendCv(adId)
        }
    }

    private fun clearAddedCvFile() {
        // INVISIBLE keeps the icon's layout space. It also makes the saved flag false, so a
        // cleared file is not restored after recreation.
        binding.ivClearAttachFile.visibility = View.INVISIBLE
        binding.tvAttachCvInfo.text = null
        mCvPresenter.clearCvFile()
    }
}
