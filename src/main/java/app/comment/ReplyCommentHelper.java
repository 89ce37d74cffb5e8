/*
 * Builds a reply dialog anchored to the bottom of the screen and shows it as soon as it is
 * constructed. The dialog holds a text box, a send button, an emoji pager and a voice-input panel.
 * Sending runs a login check, then optional certification and mobile-binding checks, before
 * submitComment posts the text; the server's answer comes back through onRequestSucceeded or
 * onRequestFailed. The emoji and voice toggles share the emojiNext flag and the emojiShowing and
 * voiceShowing flags. Speech results are inserted at the cursor. A successful post hands the text
 * to the OnReplySubmitListener and closes the dialog.
 */
package app.comment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import app.base.api.comment.CommentErrorHelper;
import app.base.api.comment.CommentRequestHelper;
import app.base.api.stats.StatisticsManager;

import com.drabetro.cloud.activities.BoundMobileActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.EmojiUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.SocialLoginEntity;
import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;
import com.drabetro.cloud.gservice.analytics.AnalyticsReporter2;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.utils.AppLogger;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.CommentVoiceView;
import com.drabetro.cloud.views.EmojiViewPager;
import com.drabetro.common.EBVideoPlayStatusEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wondertek.cj_yun.R;

import core.foundation.common.TextHelper;
import de.greenrobot.event.EventBus;

public class ReplyCommentHelper implements CommentRequestListener<SubmitResp>,
        EmojiViewPager.OnEmojiItemClickListener, CommentVoiceView.CommentViewCallback {

    /**
     * Sent with every submission and used as the statistics key fallback; nothing in this class
     * assigns the two ids, so they stay 0 unless set from outside.
     */
    protected long commentTargetId;
    protected long commentParentId;
    protected String sourceKey;
    protected String shareTitle;
    protected String shareUrl;
    protected int sourceType;
    protected EditText contentEdit;
    protected TextView sendButton;
    protected TextView emojiIconView;
    protected TextView voiceToggleView;
    protected EmojiViewPager emojiPager;
    protected SpeechRecognizer speechRecognizer;
    protected Dialog progressDialog;
    /**
     * Shared by both toggles. True means the next non-swap press of either button opens its panel
     * and hides the keyboard; false means that press returns to the keyboard.
     */
    private boolean emojiNext = true;
    /**
     * These two flags are written only by setEmojiMode and setVoiceMode, and they tell the toggles
     * which panel is currently open.
     */
    private boolean emojiShowing = false;
    private boolean voiceShowing = false;
    private Context context;
    private OnReplySubmitListener replyCallback;
    private InputMethodManager inputMethodManager;
    /**
     * Null when no user is logged in; the send button then opens login instead of sending.
     * checkCommentPrerequisites reloads it before each send check.
     */
    private AccountEntity accountEntity;

    private Dialog replyDialog;
    private RxPermissions permissionRequest;
    private CommentVoiceView voiceView;

    /**
     * Sets up the recognizer, the keyboard service, the account and the progress dialog before
     * initView. initView shows the dialog right away, and its handlers read these fields.
     */
    public ReplyCommentHelper(Context context, int sourceType, String sourceKey, String shareTitle, String shareUrl,
                              OnReplySubmitListener replyCallback) {
        this.context = context;
        this.sourceType = sourceType;
        this.sourceKey = sourceKey;
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
        this.replyCallback = replyCallback;
        speechRecognizer = ActivityUtils.initAsr(context.getApplicationContext());
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        accountEntity = AccountUtils.getAccountEntity(this.context);
        progressDialog = DialogUtils.getInstance(this.context).createProgressDialog(null);
        initView();
    }

    /**
     * Offers to open the mobile-binding screen, passing the current account as the "accountEntity"
     * extra; cancelling closes the prompt and nothing is sent.
     */
    private void showBindMobileDialog() {
        DialogUtils.getInstance(this.context).createToVerifiedAlertDialog(this.context.getResources()
                .getString(R.string.to_bound_mobile), this.context.getResources().getString(R.string.confirm), this.context.getResources().getString(com.zt.player.R.string.cancel), new DialogUtils.OnAlertDialogListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View v) {
                Intent intent = new Intent(context, BoundMobileActivity.class);
                intent.putExtra("accountEntity", accountEntity);
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 0);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View v) {
            }
        }).show();
    }

    private void showCertificationDialog() {
        // Appears only when an account exists and its cert_state is not 1, the value treated
        // throughout this class as certified.
        if (accountEntity != null && accountEntity.getCert_state() != 1) {
            DialogUtils.getInstance(this.context).createToVerifiedAlertDialog(
                    this.context.getResources().getString(R.string.to_certification_notice),
                    this.context.getResources().getString(R.string.to_certification),
                    this.context.getResources().getString(com.zt.player.R.string.cancel),
                    new DialogUtils.OnAlertDialogListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog, View v) {
                            ActivityUtils.startVerifiedActivity(context);
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog, View v) {
                        }
                    }).show();
        }
    }

    /**
     * Runs the send-time checks in a fixed order: certification first, then mobile binding. It
     * submits only when both checks pass or are switched off. Reloading the account first means a
     * login or binding done since the dialog opened is taken into account.
     */
    private void checkCommentPrerequisites() {
        accountEntity = AccountUtils.getAccountEntity(context);

        if (ActivityUtils.isOpenMemberCert(context) && accountEntity.getCert_state() != 1) {
            // This path refreshes the member from the server instead of submitting, and it does
            // not submit afterwards even if the fresh record is certified; the user must press
            // send again.
            refreshMemberInfo();
            return;
        }

        if (ActivityUtils.isOpenMemberMobile(context) && TextHelper.isEmpty(accountEntity.getMobile())) {
            showBindMobileDialog();
            return;
        }

        submitComment();
    }

    /**
     * Runs on every text change. With text, both background and label use the second theme
     * gradient colour; with an empty box it uses the fixed grey resources.
     */
    private void updateSendButtonState() {
        boolean hasText = !TextUtils.isEmpty(contentEdit.getText());
        int[] colors = TemplateManager.getGradientThemeColor(context);
        int bgColor;
        int textColor;
        if (hasText) {
            bgColor = colors[1];
            textColor = colors[1];
        } else {
            bgColor = context.getResources().getColor(R.color.color_dedede);
            textColor = context.getResources().getColor(com.zt.player.R.color.color_999999);
        }
        int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        int borderWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP);
        sendButton.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder(
                cornerRadius, bgColor, -1, borderWidth));
        sendButton.setTextColor(textColor);
    }

    /**
     * Fetches the member by id. On success it replaces and persists the cached account so later
     * checks see the server state. The certification prompt appears only if the fresh record is
     * still uncertified. A failed request leaves the cached account as it was.
     */
    private void refreshMemberInfo() {
        CTMediaCloudRequest.getInstance().getMember(accountEntity.getMemberid(), SocialLoginEntity.class,
                new CmsSubscriber<SocialLoginEntity>(context) {
                    @Override
                    public void onSuccess(SocialLoginEntity socialAccountEntity) {
                        if (socialAccountEntity != null && socialAccountEntity.getInfo() != null) {
                            accountEntity = socialAccountEntity.getInfo();
                            AccountUtils.setAccountEntity(context, accountEntity);

                            if (accountEntity.getCert_state() != 1) {
                                showCertificationDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, because setContentView below supplies the width and height
        // params.
        View rootView = inflater.inflate(R.layout.aty_reply_comment, null);
        rootView.findViewById(R.id.reply_outsite_layout).setVisibility(View.GONE);

        sendButton = (TextView) rootView.findViewById(R.id.reply_comment_send);
        // Empty text only shows a toast. With no account the user is sent to login with the
        // REPLYCOMMENT type and nothing is submitted on this press.
        sendButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtils.showShort(R.string.input_comment_content);
            } else {
                if (accountEntity == null) {
                    ActivityUtils.startLoginActivity((Activity) context, LoginType.REPLYCOMMENT);
                } else {
                    checkCommentPrerequisites();
                }
            }
        });

        contentEdit = (EditText) rootView.findViewById(R.id.reply_comment_content);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the text box restores both buttons to their icons and hides both panels, leaving
        // the keyboard in charge; emojiNext is left as it was.
        contentEdit.setOnClickListener(v -> {
            setEmojiMode(true);
            setVoiceMode(true);
            emojiPager.setVisibility(View.GONE);
            voiceView.setVisibility(View.GONE);
        });

        voiceToggleView = (TextView) rootView.findViewById(R.id.reply_comment_voice);
        voiceToggleView.setOnClickListener(v -> toggleVoiceInput());
        voiceToggleView.setTypeface(BgTool.getTypeFace(context, true));
        // Must run after voiceToggleView is looked up, since setVoiceMode writes its label; both
        // buttons start in icon mode, so both flags start false.
        setVoiceMode(true);

        emojiIconView = (TextView) rootView.findViewById(R.id.reply_comment_emoji_tv_icon);
        emojiIconView.setOnClickListener(v -> toggleEmojiPanel());
        emojiIconView.setTypeface(BgTool.getTypeFace(context, true));
        setEmojiMode(true);

        emojiPager = (EmojiViewPager) rootView.findViewById(R.id.reply_comment_emoji_viewpager);
        emojiPager.setOnEmojiItemClick(this);

        // The emoji button is shown only when system comments are switched on; the pager itself is
        // still wired up either way.
        if (ActivityUtils.isOpenSysComment(context)) {
            emojiIconView.setVisibility(View.VISIBLE);
        } else {
            emojiIconView.setVisibility(View.GONE);
        }

        voiceView = (CommentVoiceView) rootView.findViewById(R.id.comment_voice_view);
        voiceView.setCommentViewCallback(this);

        contentEdit.setText("");
        // Starts empty, so the cursor lands at position 0.
        contentEdit.setSelection(contentEdit.getText().length());

        // The dialog spans the full screen width, wraps its content height and sits at the bottom.
        // Back or an outside tap cancels it, and it is shown as the last step of construction.
        replyDialog = new Dialog(context, R.style.comment_input_theme);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = replyDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        replyDialog.setContentView(rootView, params);
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setCancelable(true);
        replyDialog.show();
    }

    /**
     * If the voice panel is open, the press swaps straight to the emoji panel and leaves emojiNext
     * unchanged. Otherwise it closes voice and uses emojiNext to alternate between the emoji panel
     * with the keyboard hidden and the keyboard with the panel hidden.
     */
    private void toggleEmojiPanel() {
        if (voiceShowing) {
            setEmojiMode(false);
            emojiPager.setVisibility(View.VISIBLE);
            setVoiceMode(true);
            voiceView.setVisibility(View.GONE);
        } else {
            setVoiceMode(true);
            voiceView.setVisibility(View.GONE);

            if (emojiNext) {
                setEmojiMode(false);
                emojiPager.setVisibility(View.VISIBLE);
                inputMethodManager.hideSoftInputFromWindow(
                        ((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                setEmojiMode(true);
                emojiPager.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(contentEdit, 0);
            }
            // Example: starting true, an emoji press opens the pager and sets false. A voice press
            // then swaps to voice and keeps false. A second voice press returns to the keyboard
            // and sets true.
            emojiNext = !emojiNext;
        }
    }

    private void handleSubmitError(CommentException e) {
        // an expired login is retried a limited number of times before the error is shown
        if (e.error_code == CommentException.CE_NOT_LOGIN && CommentRequestHelper.loginRetryCount < 4) {
            // The counter is static in CommentRequestHelper and is not reset in this class. Values
            // 0 through 3 allow four resubmissions in total before the error toast appears.
            CommentRequestHelper.loginRetryCount += 1;
            submitComment();
        } else {
            // Falls back to a generic failure string when the server sends no message.
            ToastUtils.showShortText(TextUtils.isEmpty(e.error_msg) ? context.getResources().getString(R.string.cyan_login_fail) : e.error_msg);
        }
        e.printStackTrace();
    }

    /**
     * Resets the voice view and stops any recognition first, so a toggle never leaves the
     * recognizer listening. It mirrors toggleEmojiPanel: an open emoji panel swaps directly to
     * voice, otherwise emojiNext alternates between the voice panel and the keyboard.
     */
    private void toggleVoiceInput() {
        voiceView.reset();
        speechRecognizer.stopListening();

        if (emojiShowing) {
            setEmojiMode(true);
            emojiPager.setVisibility(View.GONE);
            setVoiceMode(false);
            voiceView.setVisibility(View.VISIBLE);
        } else {
            setEmojiMode(true);
            emojiPager.setVisibility(View.GONE);

            if (emojiNext) {
                setVoiceMode(false);
                voiceView.setVisibility(View.VISIBLE);
                inputMethodManager.hideSoftInputFromWindow(
                        ((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
            } else {
                setVoiceMode(true);
                voiceView.setVisibility(View.GONE);
                inputMethodManager.showSoftInput(contentEdit, 0);
            }
            emojiNext = !emojiNext;
        }
    }

    /**
     * keyboard true shows the emoji glyph (pager closed); false shows the keyboard glyph as the
     * way back to typing.
     */
    private void setEmojiMode(boolean keyboard) {
        emojiShowing = !keyboard;
        emojiIconView.setText(keyboard ? R.string.text_icon_five_emoji : R.string.text_icon_five_keyboard);
    }

    /**
     * Same convention as setEmojiMode, for the voice button and voiceShowing.
     */
    private void setVoiceMode(boolean keyboard) {
        voiceShowing = !keyboard;
        voiceToggleView.setText(keyboard ? R.string.text_icon_five_voice : R.string.text_icon_five_keyboard);
    }

    @Override
    public void onStopRecord() {
        speechRecognizer.stopListening();
    }

    @Override
    public void onEmojiItemClick(AdapterView<?> parent, View view, int index, long id, int emojiResId, boolean isDelete) {
        // Delete is sent as a soft-keyboard DEL key-down, so the EditText removes text as a
        // backspace at the cursor would.
        if (isDelete) {
            KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                    KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
            contentEdit.dispatchKeyEvent(event);
        } else {
            // Insertion rebuilds the whole text: surrounding whitespace is trimmed and the emoji
            // is appended at the end, wherever the cursor was.
            String content = contentEdit.getText().toString().trim();
            String emoji = EmojiUtils.getEmojiStringByUnicode(emojiResId);
            contentEdit.setText(content + emoji);
        }
        // Places the cursor at the end of the trimmed text.
        contentEdit.setSelection(contentEdit.getText().toString().trim().length());
    }

    protected void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Error code -1 goes to CommentErrorHelper with the server message, and the method returns.
     * The generic handling below runs for other codes or when that helper throws.
     */
    @Override
    public void onRequestFailed(CommentException e) {
        dismissProgress();

        if (e.error_code == -1) {
            try {
                CommentErrorHelper.handleError(context, e.error_msg);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        handleSubmitError(e);
    }

    /**
     * Closes the progress dialog opened by submitComment. A response whose error_code is -1 still
     * counts as posted but shows the sensitive-words notice instead of the plain success toast.
     */
    @Override
    public void onRequestSucceeded(SubmitResp result) {
        dismissProgress();

        ActivityUtils.getIntegarl(context, "SYS_COMMENT");

        if (result != null && result.error_code == -1) {
            ToastUtils.showShort(R.string.commit_reply_success_but_sensitive_words);
        } else {
            ToastUtils.showShort(R.string.cyan_login_success);
        }

        if (replyCallback != null) {
            // Must run before the box is cleared below, because the listener receives the text
            // read from contentEdit.
            replyCallback.onReplySubmitted(contentEdit.getText().toString());
        }

        contentEdit.setText("");
        replyDialog.dismiss();

        // When sourceKey is null the target id is used as a string key, the same rule
        // submitComment applies.
        StatisticsManager.getInstance().reportEvent(context, "comment",
                sourceKey == null ? "" + commentTargetId : sourceKey,
                shareTitle, "", "" + commentTargetId, sourceType, null);
    }

    /**
     * Checks the text again before sending: empty text, or text whose String length exceeds 200,
     * only shows a toast, so 201 characters are rejected. The progress dialog is shown once and
     * closed by either request callback, and this object is the request listener.
     */
    protected void submitComment() {
        String content = contentEdit.getText().toString();

        if (TextHelper.isEmpty(content)) {
            ToastUtils.showShort(R.string.comment_null_error);
        } else if (content.length() > 200) {
            ToastUtils.showShort(R.string.comment_length_error);
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // accountEntity must be non-null here. Callers reach this only after the logged-in
            // check in the send handler, or through a retry of such a send.
            CommentRequestHelper.submitComment((Activity) context, shareTitle,
                    commentTargetId, content, commentParentId,
                    sourceKey == null ? "" + commentTargetId : sourceKey,
                    sourceType, accountEntity.getMemberid(), this);

            AnalyticsReporter2.getInstance().reportComment("评论",
                    sourceKey, sourceType, content, shareUrl);
        }
    }

    /**
     * Posts a play-status event that carries this helper, then requests RECORD_AUDIO. Recognition
     * starts only once permission is granted; otherwise an explanation dialog opens. The
     * permission helper is created lazily and reused.
     */
    @Override
    public void onStartRecord() {
        EventBus.getDefault().post(new EBVideoPlayStatusEntity(this));

        if (permissionRequest == null) {
            permissionRequest = new RxPermissions((FragmentActivity) context);
        }

        permissionRequest.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (granted) {
                speechRecognizer.startListening(recognizerListener);
            } else {
                showRecordPermissionDialog();
            }
        });
    }

    /**
     * Back and outside taps cannot dismiss this dialog. Its positive button asks for the
     * permission again but does not act on the answer, so listening starts only on the next record
     * press.
     */
    private void showRecordPermissionDialog() {
        DialogUtils dialogUtils = DialogUtils.getInstance(context);
        Dialog dialog = dialogUtils.createAlertDialog(
                context.getString(R.string.audioString),
                context.getString(R.string.record_perm_dialog_msg),
                context.getString(R.string.storage_dialog_positive),
                null,
                new DialogUtils.OnAlertDialogListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View v) {
                        dialog.dismiss();
                        if (permissionRequest == null) {
                            permissionRequest = new RxPermissions((FragmentActivity) context);
                        }
                        permissionRequest.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {});
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Parses each recognition result into text and drops empty parses. Only result and
     * end-of-speech events do anything here.
     */
    protected RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onResult(final RecognizerResult results, boolean isLast) {
            if (results != null) {
                AppLogger.debug("recognizer result：" + results.getResultString());
                String text = ActivityUtils.parseGrammarResult(context, results.getResultString());
                if (text == null || text.length() == 0) return;
                int index = contentEdit.getSelectionStart();
                Editable editor = contentEdit.getEditableText();
                // getSelectionStart is -1 when there is no cursor, and an index equal to the
                // length is the end, so both cases append.
                if (index < 0 || index >= editor.length()) {
                    editor.append(text);
                } else {
                    editor.insert(index, text);
                }
            } else {
                AppLogger.debug("recognizer result : null");
            }
        }

        @Override
        public void onError(SpeechError speechError) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
            voiceView.reset();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    /**
     * Receives the posted text after a successful submit, just before the input box is cleared and
     * the dialog dismissed.
     */
    public interface OnReplySubmitListener {
        void onReplySubmitted(String content);
    }
}
