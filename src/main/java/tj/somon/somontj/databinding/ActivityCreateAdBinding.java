/*
 * Binds the create-ad screen's layout to typed fields. inflate builds the view tree from
 * activity_create_ad and passes its root to bind, which finds every required child by id and
 * returns an instance holding them all. Six children are included sub-layouts, so bind wraps each
 * one in its own generated binding instead of keeping the raw view. Instances exist only through
 * bind, which either returns a binding with every field filled or throws an exception naming the
 * first child it could not find, so callers never get a partly bound object.
 */
package tj.somon.somontj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import tj.somon.somontj.R;
import tj.somon.somontj.view.EditTextComponent;
import tj.somon.somontj.view.PickerComponent;
import tj.somon.somontj.view.text.StatelyPicker;

/**
 * Holds references into one inflated view tree. Every field is final and is set once in the
 * private constructor, so the references stay tied to the tree that was passed to bind.
 */
public final class ActivityCreateAdBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts its argument to CoordinatorLayout, so a layout whose root is
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout attributesContainer;

  /**
   * This is the binding of an included sub-layout, not a view. bind finds the include's root by id
   * and passes it to LayoutCreateAdBottomBinding.bind, so that layout's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutCreateAdBottomBinding bottomLayout;

  /**
   * The five RadioButtons and radioGroup are each looked up separately by id; the binding does not
   * check that the buttons sit inside radio_group.
   */
  @NonNull
  public final RadioButton buttonOnlyChat;

  @NonNull
  public final RadioButton buttonOnlyEmail;

  @NonNull
  public final RadioButton buttonOnlyPhone;

  @NonNull
  public final RadioButton buttonPhoneChat;

  @NonNull
  public final RadioButton buttonPhoneEmail;

  @NonNull
  public final CheckBox cbWhatsapp;

  @NonNull
  public final ConstraintLayout containerMessengers;

  /**
   * Also a nested binding, built the same way from the view with id floorplan_layout.
   */
  @NonNull
  public final LayoutFloorplanImagesBinding floorplanLayout;

  /**
   * A ConstraintLayout Group is not drawn itself; it applies visibility and elevation changes to
   * the views it references, so toggling it shows or hides them together.
   */
  @NonNull
  public final Group groupMessenger;

  @NonNull
  public final LayoutCreateAdImagesBinding imageLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llEditors;

  /**
   * Nested binding for the progress layout included under id loader; videoLoader below uses a
   * different upload-progress binding.
   */
  @NonNull
  public final LayoutProgressBinding loader;

  @NonNull
  public final NestedScrollView nsvAdvert;

  @NonNull
  public final StatelyPicker pickerWhatsApp;

  @NonNull
  public final EditTextComponent pnlAdTittle;

  @NonNull
  public final EditTextComponent pnlArticle;

  @NonNull
  public final EditTextComponent pnlCompanyName;

  @NonNull
  public final EditTextComponent pnlDescription;

  @NonNull
  public final LinearLayout pnlEditAd;

  @NonNull
  public final EditTextComponent pnlEmail;

  @NonNull
  public final EditTextComponent pnlImei;

  @NonNull
  public final EditTextComponent pnlItemLink;

  @NonNull
  public final PickerComponent pnlSelectCategory;

  @NonNull
  public final PickerComponent pnlSelectCity;

  @NonNull
  public final PickerComponent pnlSelectPhone;

  @NonNull
  public final PickerComponent pnlSelectPrice;

  @NonNull
  public final EditTextComponent pnlUserName;

  @NonNull
  public final EditTextComponent pnlVideo;

  @NonNull
  public final EditTextComponent pnlVirtualTour;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textChatHeader;

  @NonNull
  public final TextView textMessengerHeader;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the include with id video_layout; like the others, it is bound before the
   * constructor runs.
   */
  @NonNull
  public final LayoutCloudinaryVideoBinding videoLayout;

  @NonNull
  public final LayoutProgressUploadBinding videoLoader;

  /**
   * Private, so bind is the only way to build an instance. It just stores its arguments and relies
   * on bind to have checked each one for null first.
   */
  private ActivityCreateAdBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout attributesContainer,
      @NonNull LayoutCreateAdBottomBinding bottomLayout, @NonNull RadioButton buttonOnlyChat,
      @NonNull RadioButton buttonOnlyEmail, @NonNull RadioButton buttonOnlyPhone,
      @NonNull RadioButton buttonPhoneChat, @NonNull RadioButton buttonPhoneEmail,
      @NonNull CheckBox cbWhatsapp, @NonNull ConstraintLayout containerMessengers,
      @NonNull LayoutFloorplanImagesBinding floorplanLayout, @NonNull Group groupMessenger,
      @NonNull LayoutCreateAdImagesBinding imageLayout, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llEditors, @NonNull LayoutProgressBinding loader,
      @NonNull NestedScrollView nsvAdvert, @NonNull StatelyPicker pickerWhatsApp,
      @NonNull EditTextComponent pnlAdTittle, @NonNull EditTextComponent pnlArticle,
      @NonNull EditTextComponent pnlCompanyName, @NonNull EditTextComponent pnlDescription,
      @NonNull LinearLayout pnlEditAd, @NonNull EditTextComponent pnlEmail,
      @NonNull EditTextComponent pnlImei, @NonNull EditTextComponent pnlItemLink,
      @NonNull PickerComponent pnlSelectCategory, @NonNull PickerComponent pnlSelectCity,
      @NonNull PickerComponent pnlSelectPhone, @NonNull PickerComponent pnlSelectPrice,
      @NonNull EditTextComponent pnlUserName, @NonNull EditTextComponent pnlVideo,
      @NonNull EditTextComponent pnlVirtualTour, @NonNull RadioGroup radioGroup,
      @NonNull TextView textChatHeader, @NonNull TextView textMessengerHeader,
      @NonNull Toolbar toolbar, @NonNull LayoutCloudinaryVideoBinding videoLayout,
      @NonNull LayoutProgressUploadBinding videoLoader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.attributesContainer = attributesContainer;
    this.bottomLayout = bottomLayout;
    this.buttonOnlyChat = buttonOnlyChat;
    this.buttonOnlyEmail = buttonOnlyEmail;
    this.buttonOnlyPhone = buttonOnlyPhone;
    this.buttonPhoneChat = buttonPhoneChat;
    this.buttonPhoneEmail = buttonPhoneEmail;
    this.cbWhatsapp = cbWhatsapp;
    this.containerMessengers = containerMessengers;
    this.floorplanLayout = floorplanLayout;
    this.groupMessenger = groupMessenger;
    this.imageLayout = imageLayout;
    this.ivLogo = ivLogo;
    this.llEditors = llEditors;
    this.loader = loader;
    this.nsvAdvert = nsvAdvert;
    this.pickerWhatsApp = pickerWhatsApp;
    this.pnlAdTittle = pnlAdTittle;
    this.pnlArticle = pnlArticle;
    this.pnlCompanyName = pnlCompanyName;
    this.pnlDescription = pnlDescription;
    this.pnlEditAd = pnlEditAd;
    this.pnlEmail = pnlEmail;
    this.pnlImei = pnlImei;
    this.pnlItemLink = pnlItemLink;
    this.pnlSelectCategory = pnlSelectCategory;
    this.pnlSelectCity = pnlSelectCity;
    this.pnlSelectPhone = pnlSelectPhone;
    this.pnlSelectPrice = pnlSelectPrice;
    this.pnlUserName = pnlUserName;
    this.pnlVideo = pnlVideo;
    this.pnlVirtualTour = pnlVirtualTour;
    this.radioGroup = radioGroup;
    this.textChatHeader = textChatHeader;
    this.textMessengerHeader = textMessengerHeader;
    this.toolbar = toolbar;
    this.videoLayout = videoLayout;
    this.videoLoader = videoLoader;
  }

  /**
   * Returns the same root view that was given to bind, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller gets a detached tree and must place
   * getRoot() itself.
   */
  @NonNull
  public static ActivityCreateAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that LayoutInflater returns the new layout root
    // rather than the parent. parent is still passed so the root gets layout parameters that match
    // it.
    View root = inflater.inflate(R.layout.activity_create_ad, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById, which searches below rootView by id
   * and returns null when nothing matches. rootView must be a tree shaped like activity_create_ad
   * with a CoordinatorLayout at its root.
   */
  @NonNull
  public static ActivityCreateAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing leaves the block with its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a lookup fails, it still holds the id of
      // the missing view. Moving an assignment after its lookup would make the error name the
      // previous view.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.attributes_container;
      LinearLayout attributesContainer = ViewBindings.findChildViewById(rootView, id);
      if (attributesContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // Included layouts are found as a plain View, because only the nested binding knows their
      // real type. The null check still comes before wrapping, so a missing include is reported by
      // its include id.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Wrapping happens right away, so any exception from LayoutCreateAdBottomBinding.bind comes
      // out of this call before the remaining lookups run.
      LayoutCreateAdBottomBinding bottomLayoutBinding = LayoutCreateAdBottomBinding.bind(bottomLayout);

      id = R.id.button_only_chat;
      RadioButton buttonOnlyChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnlyChat == null) {
        break missingId;
      }

      id = R.id.button_only_email;
      RadioButton buttonOnlyEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnlyEmail == null) {
        break missingId;
      }

      id = R.id.button_only_phone;
      RadioButton buttonOnlyPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonOnlyPhone == null) {
        break missingId;
      }

      id = R.id.button_phone_chat;
      RadioButton buttonPhoneChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneChat == null) {
        break missingId;
      }

      id = R.id.button_phone_email;
      RadioButton buttonPhoneEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneEmail == null) {
        break missingId;
      }

      id = R.id.cb_whatsapp;
      CheckBox cbWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (cbWhatsapp == null) {
        break missingId;
      }

      id = R.id.container_messengers;
      ConstraintLayout containerMessengers = ViewBindings.findChildViewById(rootView, id);
      if (containerMessengers == null) {
        break missingId;
      }

      id = R.id.floorplan_layout;
      View floorplanLayout = ViewBindings.findChildViewById(rootView, id);
      if (floorplanLayout == null) {
        break missingId;
      }
      LayoutFloorplanImagesBinding floorplanLayoutBinding = LayoutFloorplanImagesBinding.bind(floorplanLayout);

      id = R.id.group_messenger;
      Group groupMessenger = ViewBindings.findChildViewById(rootView, id);
      if (groupMessenger == null) {
        break missingId;
      }

      id = R.id.image_layout;
      View imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }
      LayoutCreateAdImagesBinding imageLayoutBinding = LayoutCreateAdImagesBinding.bind(imageLayout);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_editors;
      LinearLayout llEditors = ViewBindings.findChildViewById(rootView, id);
      if (llEditors == null) {
        break missingId;
      }

      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      LayoutProgressBinding loaderBinding = LayoutProgressBinding.bind(loader);

      id = R.id.nsv_advert;
      NestedScrollView nsvAdvert = ViewBindings.findChildViewById(rootView, id);
      if (nsvAdvert == null) {
        break missingId;
      }

      // Lookups follow field order, so when several views are missing, only the first one in this
      // sequence is reported. For example, if both picker_whatsApp and toolbar are absent, the
      // error names picker_whatsApp.
      id = R.id.picker_whatsApp;
      StatelyPicker pickerWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (pickerWhatsApp == null) {
        break missingId;
      }

      id = R.id.pnlAdTittle;
      EditTextComponent pnlAdTittle = ViewBindings.findChildViewById(rootView, id);
      if (pnlAdTittle == null) {
        break missingId;
      }

      id = R.id.pnlArticle;
      EditTextComponent pnlArticle = ViewBindings.findChildViewById(rootView, id);
      if (pnlArticle == null) {
        break missingId;
      }

      id = R.id.pnlCompanyName;
      EditTextComponent pnlCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (pnlCompanyName == null) {
        break missingId;
      }

      id = R.id.pnlDescription;
      EditTextComponent pnlDescription = ViewBindings.findChildViewById(rootView, id);
      if (pnlDescription == null) {
        break missingId;
      }

      id = R.id.pnlEditAd;
      LinearLayout pnlEditAd = ViewBindings.findChildViewById(rootView, id);
      if (pnlEditAd == null) {
        break missingId;
      }

      id = R.id.pnlEmail;
      EditTextComponent pnlEmail = ViewBindings.findChildViewById(rootView, id);
      if (pnlEmail == null) {
        break missingId;
      }

      id = R.id.pnlImei;
      EditTextComponent pnlImei = ViewBindings.findChildViewById(rootView, id);
      if (pnlImei == null) {
        break missingId;
      }

      id = R.id.pnlItemLink;
      EditTextComponent pnlItemLink = ViewBindings.findChildViewById(rootView, id);
      if (pnlItemLink == null) {
        break missingId;
      }

      id = R.id.pnlSelectCategory;
      PickerComponent pnlSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectCategory == null) {
        break missingId;
      }

      id = R.id.pnlSelectCity;
      PickerComponent pnlSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectCity == null) {
        break missingId;
      }

      id = R.id.pnlSelectPhone;
      PickerComponent pnlSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectPhone == null) {
        break missingId;
      }

      id = R.id.pnlSelectPrice;
      PickerComponent pnlSelectPrice = ViewBindings.findChildViewById(rootView, id);
      if (pnlSelectPrice == null) {
        break missingId;
      }

      id = R.id.pnlUserName;
      EditTextComponent pnlUserName = ViewBindings.findChildViewById(rootView, id);
      if (pnlUserName == null) {
        break missingId;
      }

      id = R.id.pnlVideo;
      EditTextComponent pnlVideo = ViewBindings.findChildViewById(rootView, id);
      if (pnlVideo == null) {
        break missingId;
      }

      id = R.id.pnlVirtualTour;
      EditTextComponent pnlVirtualTour = ViewBindings.findChildViewById(rootView, id);
      if (pnlVirtualTour == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_chat_header;
      TextView textChatHeader = ViewBindings.findChildViewById(rootView, id);
      if (textChatHeader == null) {
        break missingId;
      }

      id = R.id.text_messenger_header;
      TextView textMessengerHeader = ViewBindings.findChildViewById(rootView, id);
      if (textMessengerHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_layout;
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      LayoutCloudinaryVideoBinding videoLayoutBinding = LayoutCloudinaryVideoBinding.bind(videoLayout);

      id = R.id.video_loader;
      View videoLoader = ViewBindings.findChildViewById(rootView, id);
      if (videoLoader == null) {
        break missingId;
      }
      LayoutProgressUploadBinding videoLoaderBinding = LayoutProgressUploadBinding.bind(videoLoader);

      // This line is reached only after all 39 lookups return non-null, so every @NonNull field is
      // satisfied. The root cast happens last, after every child has been found.
      return new ActivityCreateAdBinding((CoordinatorLayout) rootView, appBarLayout,
          attributesContainer, bottomLayoutBinding, buttonOnlyChat, buttonOnlyEmail,
          buttonOnlyPhone, buttonPhoneChat, buttonPhoneEmail, cbWhatsapp, containerMessengers,
          floorplanLayoutBinding, groupMessenger, imageLayoutBinding, ivLogo, llEditors, loaderBinding,
          nsvAdvert, pickerWhatsApp, pnlAdTittle, pnlArticle, pnlCompanyName, pnlDescription,
          pnlEditAd, pnlEmail, pnlImei, pnlItemLink, pnlSelectCategory, pnlSelectCity,
          pnlSelectPhone, pnlSelectPrice, pnlUserName, pnlVideo, pnlVirtualTour, radioGroup,
          textChatHeader, textMessengerHeader, toolbar, videoLayoutBinding, videoLoaderBinding);
    }
    // Turns the numeric id into its full resource name for the message, which has the form
    // package:id/toolbar for a missing toolbar. The Resources come from rootView's own context.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so the message shows which
    // view the inflated tree lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
