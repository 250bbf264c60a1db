/*
 * Renders one chat message into a row that holds two view stubs. One stub is inflated for messages
 * whose sender id matches the signed-in Firebase user's uid, the other for everyone else; each is
 * inflated once, then reused, and the unused one is hidden. On each bind the message container is
 * cleared and refilled: the text may be split on [img]…[/img] markup into text views and rounded
 * image views. Then the date, the read or delivered icon and, for other people's messages, the
 * avatar, background and tint are set. The container's layout padding is remembered in its tag
 * because image views overwrite it.
 */
package tj.somon.somontj.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

import tj.somon.somontj.R;
import tj.somon.somontj.extension.ContextExtKt;
import tj.somon.somontj.helper.GlideLarixon;
import tj.somon.somontj.helper.VigoCategory;
import tj.somon.somontj.model.chat.ChatMessage;

public class ChatMessageHolder extends RecyclerView.ViewHolder {

    /**
     * Image views are half the screen width wide and as tall as they are wide; on a 1080 px wide
     * screen this gives 540 by 540 px.
     */
    private static final float IMAGE_WIDTH_COEFFICIENT = 0.5F;
    private static final float IMAGE_HEIGHT_COEFFICIENT = 1F;

    /**
     * Stubs are found once in the constructor; each can be inflated only once, which is why the
     * inflated views are cached below.
     */
    private final ViewStub mLeftStub;
    private final ViewStub mRightStub;

    /**
     * Null until the first bind that needs that side; afterwards reused for every later bind of
     * this holder.
     */
    private View mMyMessageView;
    private View mOtherMessageView;

    public ChatMessageHolder(final View aView) {
        super(aView);
        mLeftStub = aView.findViewById(R.id.vsLeft);
        mRightStub = aView.findViewById(R.id.vsRight);
    }

    /**
     * Fills the container in one of three ways: image markup parsing when imagesAvailable is set,
     * a single text or image view when the message type is "image", or one plain text view. When
     * aSpannableText is non-null, it is shown in place of the raw text in every text view created.
     */
    public void bind(ChatMessage aMessage,
                     final boolean imagesAvailable,
                     final CharSequence aSpannableText,
                     final boolean aShowMessageStatus,
                     boolean isAdminChat) {
        Timber.v("bind: %s", aMessage);

        Context context = itemView.getContext();
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        Integer senderId = aMessage.senderId;
        // A null senderId becomes the string "null", and with no signed-in user every message is
        // treated as someone else's.
        boolean isMine = currentUser != null && String.valueOf(senderId).equals(currentUser.getUid());
        View messageView = getMessageView(isMine);

        TextView textDate = messageView.findViewById(R.id.tvDateTime);
        ImageView icon = messageView.findViewById(R.id.ivStatus);
        LinearLayout imagesOrTextContainer = messageView.findViewById(R.id.imagesOrTextContainer);
        View messageBackground = messageView.findViewById(R.id.viewMessageBackground);
        View avatar = messageView.findViewById(R.id.iconAvatar);

        // Holders are recycled, so views added by an earlier bind must be removed before new ones
        // are added.
        imagesOrTextContainer.removeAllViews();
        // The layout's own padding is kept on first bind so image padding does not carry over.
        if (!(imagesOrTextContainer.getTag() instanceof int[])) {
            imagesOrTextContainer.setTag(new int[]{imagesOrTextContainer.getPaddingLeft(), imagesOrTextContainer.getPaddingTop(),
                    imagesOrTextContainer.getPaddingRight(), imagesOrTextContainer.getPaddingBottom()});
        }
        // Restored on every bind, since addImageView changes the padding for the message it shows.
        int[] padding = (int[]) imagesOrTextContainer.getTag();
        imagesOrTextContainer.setPadding(padding[0], padding[1], padding[2], padding[3]);

        // With null text the container stays empty and only the date and status are shown.
        if (aMessage.text != null) {
            if (imagesAvailable) {
                checkMatches(aMessage.text, aSpannableText, imagesOrTextContainer, isMine);
            } else if (aMessage.type != null && aMessage.type.equals("image")) {
                // Here a value starting with "http" becomes an image with the small padding, and
                // anything else becomes a text view.
                addView(isMine, imagesOrTextContainer, aMessage.text, aSpannableText, false);
            } else {
                addTextView(aMessage.text, aSpannableText, imagesOrTextContainer, isMine);
            }
        }

        textDate.setText(ChatMessageExtKt.formatDate(aMessage, context));

        if (aShowMessageStatus) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(aMessage.read
                    ? R.drawable.ic_chat_message_read
                    : R.drawable.ic_chat_message_delivered);
        } else {
            icon.setVisibility(View.GONE);
        }

        // Own messages keep the background and colours from their inflated layout; nothing here
        // changes them.
        if (!isMine) {
            if (isAdminChat) {
                setAvatarVisible(avatar, true);
                messageBackground.setBackground(ContextExtKt.drawable(context, R.drawable.chat_admin_message_background));
                setDateColor(textDate, icon, R.color.decor_jewel);
            } else {
                setAvatarVisible(avatar, false);
                messageBackground.setBackground(ContextExtKt.drawable(context, R.drawable.chat_message_background));
                setDateColor(textDate, icon, R.color.text_primary_link);
            }
        }
    }

    /**
     * The colour resource is resolved and applied to the date text and, with MULTIPLY, to the
     * status icon so the two match.
     */
    private void setDateColor(TextView aTextDate, ImageView aIcon, int aColor) {
        int color = ContextExtKt.color(itemView.getContext(), aColor);
        aTextDate.setTextColor(color);
        aIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Tolerates a layout that has no avatar view.
     */
    private void setAvatarVisible(View aIconAvatar, boolean aIsVisible) {
        if (aIconAvatar != null) {
            aIconAvatar.setVisibility(aIsVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void checkMatches(String aText, final CharSequence aSpannableText, LinearLayout imagesOrTextContainer, boolean aIsMine) {
        Pattern pattern = Pattern.compile("^(.*?)\\[img](.*?)\\[/img](.*?)$", Pattern.DOTALL | Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(aText);
        if (matcher.matches()) {

            String before = matcher.group(1);
            // Despite its name, this is the part between the tags, not the text after them.
            String after = matcher.group(2);

            boolean hasText = false;
            if ((before != null && !before.startsWith("http"))
                    || (after != null && !after.startsWith("http"))) {
                hasText = true;
            }

            addView(aIsMine, imagesOrTextContainer, before, aSpannableText, hasText);
            addView(aIsMine, imagesOrTextContainer, after, aSpannableText, hasText);
            checkMatches(matcher.group(3), aSpannableText, imagesOrTextContainer, aIsMine);

        } else if (!aText.isEmpty() && !aText.equals("\n")) {
            addTextView(aText, aSpannableText, imagesOrTextContainer, aIsMine);
        }
    }

    /**
     * Null or empty parts add nothing.
     */
    private void addView(boolean aIsMine, LinearLayout imagesOrTextContainer, String aText, final CharSequence aSpannableText, boolean aHasText) {
        if (aText != null && !aText.isEmpty()) {
            if (aText.startsWith("http")) {
                addImageView(imagesOrTextContainer, aText, aHasText);
            } else {
                addTextView(aText, aSpannableText, imagesOrTextContainer, aIsMine);
            }
        }
    }

    /**
     * Builds a selectable 16 sp text view with every link kind auto-linked; own messages get START
     * gravity and others END.
     */
    private void addTextView(String aText, CharSequence aSpannableText, LinearLayout imagesOrTextContainer, boolean aIsMine) {
        final AppCompatTextView text = new AppCompatTextView(imagesOrTextContainer.getContext());
        text.setLinksClickable(false);
        text.setTextIsSelectable(true);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setTextColor(ContextExtKt.color(itemView.getContext(), R.color.text_primary));
        text.setAutoLinkMask(Linkify.ALL);
        text.setLinkTextColor(ContextExtKt.color(itemView.getContext(), R.color.text_primary_link));
        text.setTextSize(16);
        if (aSpannableText != null) {
            text.setText(new SpannableStringBuilder(aSpannableText));
        } else {
            text.setText(aText);
        }

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = aIsMine ? Gravity.START : Gravity.END;
        text.setLayoutParams(lp);
        // A text view whose resulting text is empty is discarded rather than added.
        if (!text.getText().toString().isEmpty()) {
            imagesOrTextContainer.addView(text);
        }
    }

    /**
     * Adds a rounded, square image view sized from the screen width, loads the URL into it and
     * opens the URL with ACTION_VIEW on tap.
     */
    private void addImageView(LinearLayout imagesOrTextContainer, String aText, boolean aHasText) {
        Context context = imagesOrTextContainer.getContext();

        ShapeableImageView image = new ShapeableImageView(context);

        float cornerSize = context.getResources().getDimension(R.dimen.size_4x);
        final ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(cornerSize).build();
        image.setShapeAppearanceModel(shapeAppearanceModel);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * IMAGE_WIDTH_COEFFICIENT);
        int height = (int) (width * IMAGE_HEIGHT_COEFFICIENT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        image.setLayoutParams(layoutParams);
        imagesOrTextContainer.addView(image);

        // This padding applies to the whole container; when a message has several images, the last
        // one's choice remains.
        if (aHasText) {
            int h = getDimen(context, R.dimen.size_3x);
            int v = getDimen(context, R.dimen.size_2x);
            imagesOrTextContainer.setPadding(h, v, h, v);
        } else {
            int p = getDimen(context, R.dimen.size_1x);
            imagesOrTextContainer.setPadding(p, p, p, p);
        }

        // Load errors are only logged, so a bad URL leaves an empty image instead of breaking the
        // bind.
        try {
            GlideLarixon.Companion.with(image).load(aText, VigoCategory.IMAGE).transform(new CenterCrop()).into(image);
        } catch (Exception exception) {
            Timber.w(exception);
        }

        image.setOnClickListener(aView -> {
            try {
                // A failure, such as no app able to handle the URL, is logged and the tap is
                // ignored.
                aView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aText)));
            } catch (Exception aE) {
                Timber.e(aE, "can't view image in browser");
            }
        });
    }

    private int getDimen(Context aContext, int aSizeId) {
        return aContext.getResources().getDimensionPixelSize(aSizeId);
    }

    /**
     * A true aIsSender selects the right-hand stub's view. ViewStub.inflate replaces the stub in
     * its parent, so it runs only while the cached view is null; later calls reuse that view. The
     * other side's view is hidden so only one bubble shows.
     */
    private View getMessageView(final boolean aIsSender) {
        View messageView;

        if (aIsSender) {
            if (mMyMessageView == null) {
                mMyMessageView = mRightStub.inflate();
            }
            if (mOtherMessageView != null) {
                mOtherMessageView.setVisibility(View.GONE);
            }
            messageView = mMyMessageView;
        } else {
            if (mOtherMessageView == null) {
                mOtherMessageView = mLeftStub.inflate();
            }
            if (mMyMessageView != null) {
                mMyMessageView.setVisibility(View.GONE);
            }
            messageView = mOtherMessageView;
        }

        messageView.setVisibility(View.VISIBLE);
        return messageView;
    }

    void unBind() {
    }
}
