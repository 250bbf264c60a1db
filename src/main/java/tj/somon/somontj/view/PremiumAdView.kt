/*
 * Shows one premium advert as a card: a horizontally snapping image carousel with a page indicator
 * and "n/total" counter, plus title, prices, badges, location and contact buttons. Each
 * constructor inflates the layout and wires the carousel before any bind call. Both bind overloads
 * fill the same views from either a LiteAd or a MyAdvert, and both pass their image URLs through
 * bindImages. bindImages and the snap listener both write the photo counter, using imageAdapter's
 * item count. The favourite listener is attached only if listingUICallback is already set when
 * bind runs; the message, phone and image handlers read the callback at click time.
 */
package tj.somon.somontj.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import ru.tinkoff.scrollingpagerindicator.RecyclerViewAttacher
import tj.somon.somontj.R
import tj.somon.somontj.databinding.LayoutPremiumAdBinding
import tj.somon.somontj.domain.entity.MyAdvert
import tj.somon.somontj.extension.convertToPriceConversation
import tj.somon.somontj.extension.drawable
import tj.somon.somontj.extension.handleWhatsappClick
import tj.somon.somontj.helper.GlideLarixon
import tj.somon.somontj.model.City
import tj.somon.somontj.model.District
import tj.somon.somontj.model.LiteAd
import tj.somon.somontj.model.interactor.setSingleOnClickListener
import tj.somon.somontj.ui.listing.Formats
import tj.somon.somontj.ui.listing.ListingUICallback
import tj.somon.somontj.ui.listing.adapter.ImageAdapter
import tj.somon.somontj.utils.OnSnapPositionChangeListener
import tj.somon.somontj.utils.SnapOnScrollListener
import tj.somon.somontj.utils.attachSnapHelperWithListener

class PremiumAdView : FrameLayout {
    /**
     * The constructor body runs after all property initializers, so imageAdapter, helper and
     * onSnapPositionChangeListener already exist when init() uses them.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private val imageAdapter = ImageAdapter()
    /**
     * Assigned in init(), which every constructor calls, so all later methods may use it.
     */
    private lateinit var binding: LayoutPremiumAdBinding
    /**
     * Snaps the carousel to one image per swipe and reports the snapped position to
     * onSnapPositionChangeListener.
     */
    val helper = PagerSnapHelper()

    var listingUICallback: ListingUICallback? = null

    private fun init() {
        // Inflating with attachToRoot true makes the layout a child of this FrameLayout.
        binding = LayoutPremiumAdBinding.inflate(LayoutInflater.from(context), this@PremiumAdView, true)
        initPager(binding)
    }

    private fun initPager(binding: LayoutPremiumAdBinding) = with(binding.rvImages) {
        isNestedScrollingEnabled = false
        setHasFixedSize(true)
        adapter = imageAdapter

        // With NOTIFY_ON_SCROLL the listener is told of each new snapped position while scrolling.
        binding.rvImages.attachSnapHelperWithListener(
            helper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
            onSnapPositionChangeListener
        )
        binding.rvIndicator.attachToPager(binding.rvImages, RecyclerViewAttacher())
    }

    private val onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
        override fun onSnapPositionChange(position: Int) {
            // The counter is written 200 ms later and reads itemCount at that moment, e.g.
            // position 1 with 5 images gives "2/5".
            binding.topActions.textPhotoCount.postDelayed(
                {
                    binding.topActions.textPhotoCount.text = "${position + 1}/${imageAdapter.itemCount}"
                },
                200
            )
        }
    }

    /**
     * timeZone is passed only to Formats.formatCityTime for the place and time line.
     */
    @SuppressLint("SetTextI18n")
    fun bind(liteAd: LiteAd, timeZone: String? = null) = with(binding) {
        tvTitle.text = liteAd.title.trim()
        tvDesc.text = liteAd.description
        tvDesc.isVisible = !liteAd.description.isNullOrEmpty()
        // When isFromPrice is set, the "from" text comes first. With a null price the text is only
        // that prefix, or empty.
        tvPrice.text = buildString {
            append(if (liteAd.isFromPrice) "${resources.getString(R.string.from)} " else "")
            liteAd.price?.let { append(it.convertToPriceConversation(context, liteAd.currencyId)) }
        }

        // startPrice is rebuilt as a BigDecimal from its double's string form. The text stays null
        // when there is no start price.
        tvOldPrice.text = liteAd.startPrice?.let {
            BigDecimal(it.toDouble().toString()).convertToPriceConversation(
                tvOldPrice.context,
                liteAd.currencyId
            )
        }
        // OR-ing the flag is idempotent, so repeated binds keep a single strike-through.
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // A null start price counts as zero, so the old price shows only when it is above zero.
        tvOldPrice.isVisible = (liteAd.startPrice ?: BigDecimal.ZERO) > BigDecimal.ZERO

        textCredit.isVisible = liteAd.isInCreditBank
        textDelivery.isVisible = liteAd.isHasDelivery
        textOnlineViewing.isVisible = liteAd.isHasOnlineViewing

        // An empty image list becomes a single empty string, so the carousel always holds one
        // item.
        val images = liteAd.images.takeIf(List<String>::isNotEmpty) ?: listOf("")
        bindImages(images, liteAd)

        // The counter appears only with at least two images.
        topActions.textPhotoCount.isVisible = images.size > 1
        viewPremiumLabel.isVisible = liteAd.isPremium

        cbFavorite.apply {
            // The listener is cleared before isChecked is restored, so the restore does not fire
            // onItemFavoriteClicked for this ad. A new listener is attached only when a callback
            // is already set.
            setOnCheckedChangeListener(null)
            isChecked = liteAd.isFavorite
            listingUICallback?.let {
                setOnCheckedChangeListener { _, isChecked -> it.onItemFavoriteClicked(liteAd, isChecked) }
            }
        }
        textPlace.text = Formats.formatCityTime(context, liteAd, timeZone)
        val iconRes = context.drawable(R.drawable.ic_check)
        // In this overload the verified check sits at the end of the price. The MyAdvert overload
        // puts it on textName instead.
        tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, if (liteAd.user?.isVerified == true) iconRes else null, null)
        textPhoneVerified.isVisible = liteAd.isImeiChecked

        topActions.iconFloorPlan.isVisible = liteAd.isFloorPlanEnabled
        // Shown when either a Cloudinary video id or a YouTube link is present.
        topActions.iconVideo.isVisible = !liteAd.cloudinaryVideo?.id.isNullOrEmpty() || !liteAd.youtubeLink.isNullOrEmpty()
        textVirtualPlan.isVisible = !liteAd.virtualTourLink.isNullOrEmpty()

        newInStock.isVisible = liteAd.newInStockLabel
        newToOrder.isVisible = liteAd.newToOrderLabel
        fullReport.isVisible = liteAd.hasCarCheckReport

        actionWhatsapp.apply {
            val phone = liteAd.whatsapp
            isVisible = !phone.isNullOrEmpty()

            // The click listener is set even while the button is hidden; orEmpty() covers a null
            // number.
            setOnClickListener { context.handleWhatsappClick(phone.orEmpty()) }
        }

        actionMessage.apply {
            // Hidden when chat is disallowed or the ad is in a job rubric.
            isVisible = !liteAd.isDisallowChat && !liteAd.isJobRubric

            setSingleOnClickListener {
                listingUICallback?.onMessageClicked(liteAd)
            }
        }

        actionPhone.apply {
            val phone = liteAd.user?.phone.orEmpty()
            isVisible = phone.isNotEmpty() && !liteAd.isPhoneHidden

            findViewById<ImageView>(R.id.actionPhone).setOnClickListener {
                listingUICallback?.onPhoneClicked(liteAd.id, phone)
            }
        }

        // Without a user, the name and logo are cleared so a reused view shows nothing from its
        // previous ad.
        if (liteAd.user != null) {
            textName.text = liteAd.user!!.title
            bindCompanyIcon(liteAd.user!!.isNotDefaultUser, liteAd.user!!.logo)
        } else {
            textName.text = ""
            iconCompanyLogo.isVisible = false
        }
    }

    /**
     * The logo loads only for a non-default user with a non-empty logo URL. Glide is given the
     * application context and a 30-second timeout.
     */
    private fun bindCompanyIcon(isNotDefaultUser: Boolean, logo: String?) {
        if (isNotDefaultUser && !logo.isNullOrEmpty()) {
            binding.iconCompanyLogo.isVisible = true
            GlideLarixon.with(context.applicationContext)
                .load(logo)
                .timeout(30_000)
                .into(binding.iconCompanyLogo)
        } else {
            binding.iconCompanyLogo.isVisible = false
        }
    }

    /**
     * Compared with the LiteAd overload, this one binds no favourite, premium label, message
     * button, phone click or stock and report labels. The place line is built from
     * publicationDate, city and districts.
     */
    fun bind(advert: MyAdvert, city: City, districts: List<District>) = with(binding) {
        tvTitle.text = advert.title
        tvDesc.text = advert.description
        tvDesc.isVisible = !advert.description.isNullOrEmpty()
        tvPrice.text = advert.price?.convertToPriceConversation(context, advert.currencyId)

        tvOldPrice.text = advert.startPrice?.let {
            BigDecimal(it.toDouble().toString()).convertToPriceConversation(
                tvOldPrice.context,
                advert.currencyId
            )
        }
        tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tvOldPrice.isVisible = (advert.startPrice ?: BigDecimal.ZERO) > BigDecimal.ZERO

        textCredit.isVisible = advert.isInCreditBank
        textDelivery.isVisible = advert.hasDelivery
        textOnlineViewing.isVisible = advert.hasOnlineViewing

        // Images with a null url are dropped; if none are left, one empty string keeps the
        // carousel non-empty.
        val images = advert.images.mapNotNull { it.url }.takeIf(List<String>::isNotEmpty) ?: listOf("")
        bindImages(images)

        // The counter counts only non-floor-plan images, so it can differ from the carousel size.
        // For example, three images with two floor plans gives 1, and the counter is hidden.
        topActions.textPhotoCount.isVisible = advert.images.filter { !it.isFloorPlan }.size > 1
        textPlace.text = Formats.formatCityTime(context, advert.publicationDate, city, districts, null)
        val iconRes = ContextCompat.getDrawable(context, R.drawable.ic_check)
        textName.setCompoundDrawablesWithIntrinsicBounds(null, null, if (advert.user?.isVerified == true) iconRes else null, null)
        textPhoneVerified.isVisible = advert.isImeiChecked

        topActions.iconFloorPlan.isVisible = advert.isFloorPlanEnabled
        topActions.iconVideo.isVisible = !advert.cloudinaryVideo?.id.isNullOrEmpty() || !advert.youtubeLink.isNullOrEmpty()
        textVirtualPlan.isVisible = !advert.virtualTourLink.isNullOrEmpty()

        actionWhatsapp.apply {
            val phone = advert.whatsapp.orEmpty()
            isVisible = phone.isNotEmpty()

            setOnClickListener { context.handleWhatsappClick(phone) }
        }

        actionPhone.apply {
            val phone = advert.user?.phone.orEmpty()
            isVisible = phone.isNotEmpty() && !advert.isPhoneHidden
        }

        if (advert.user != null) {
            textName.text = advert.user!!.title
            bindCompanyIcon(advert.user!!.isNotDefaultUser, advert.user!!.logo)
        } else {
            textName.text = ""
            iconCompanyLogo.isVisible = false
        }
    }

    /**
     * Called with liteAd null from the MyAdvert overload, so image taps then do nothing. The
     * callback is looked up at tap time.
     */
    private fun bindImages(images: List<String>, liteAd: LiteAd? = null) {
        imageAdapter.imageClickListener = {
            listingUICallback?.let { callback ->
                liteAd?.let(callback::onItemClicked)
            }
        }
        // The runnable runs after the list is committed, delayed 200 ms. It then reads the first
        // visible item and syncs the counter and indicator to it, skipping NO_POSITION.
        imageAdapter.submitList(images) {
            binding.rvImages.postDelayed(
            {
                val position = (binding.rvImages.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition()

                if (position != RecyclerView.NO_POSITION) {
                    binding.topActions.textPhotoCount.text = "${position + 1}/${imageAdapter.itemCount}"
                    binding.rvIndicator.setCurrentPosition(position)
                }
            },
            200
        )
        }
    }

    /**
     * Lets callers reach the favourite checkbox directly, for example to change its state outside
     * bind.
     */
    fun getFavoriteCheckBox(): CheckBox = binding.cbFavorite

    /**
     * Clears only the premium label, price, place and company logo. All other fields keep their
     * values until the next bind.
     */
    fun unBindView() {
        binding.viewPremiumLabel.isVisible = false
        binding.tvPrice.text = ""
        binding.textPlace.text = ""
        binding.iconCompanyLogo.setImageBitmap(null)
        binding.iconCompanyLogo.isVisible = false
    }
}
