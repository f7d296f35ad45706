/*
 * Manages opt-in scheduled push notifications through one lazily created shared instance. The
 * constructor pulls in injected dependencies, builds the service use case from the push config and
 * hooks a lifecycle observer into the Application. Registration runs a consent check, an optional
 * intro dialog, a fetch of selectable hours, an hour-picker dialog and then a
 * notification-permission request. Only when permission comes back granted does it save the
 * enabled flag, schedule periodic work and start the service; unregistration undoes the work, the
 * service and the flag. The repository, the theme and the disposable container are instance state
 * shared by all these paths.
 */
package com.zenvitec.buzzad.benefit.presentation.notification;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.notification.R;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;
import com.zenvitec.buzzad.benefit.permission.presentation.PermissionAlertDialog;
import com.zenvitec.buzzad.benefit.presentation.notification.bi.PushEventTracker;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponent;
import com.zenvitec.buzzad.benefit.presentation.notification.di.PushComponentProvider;
import com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUseCase;
import com.zenvitec.buzzad.benefit.presentation.notification.usecase.ShowRewardNotificationUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.permission.GrantStatus;
import com.goggles.Native;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BuzzAdPush {

    /**
     * Log tag for the error logs written when the permission request or the app-settings flow
     * fails.
     */
    private static final String TAG = Native.a("00004cae27c29f69435f9fe5e57ea3272ea33115");

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static BuzzAdPush instance;

    /**
     * Appended to the fixed prefix in getWorkName, so the unique periodic work is named per app
     * id.
     */
    @AppId
    @Inject
    String appId;
    /**
     * Registered on the Application in the constructor, so from then on it receives callbacks for
     * every activity.
     */
    @Inject
    LaunchActivityLifecycleObserver launchActivityLifecycleObserver;
    /**
     * Gates registerWithDialog: when it reports that ads can't be allocated, the consent UI is
     * shown before any dialog.
     */
    @Inject
    PrivacyPolicyManager privacyPolicyManager;
    /**
     * Supplies the service class for pushServiceUseCase; the constructor throws if injection left
     * it null.
     */
    @Inject
    PushConfig pushConfig;

    /**
     * Holds the permission-request subscriptions from register and the app-settings flow;
     * unregister clears them.
     */
    private final CompositeDisposable disposables;
    private final PushServiceUseCase pushServiceUseCase;
    /**
     * Created by getPushRepository from the first context passed in and reused for every later
     * call.
     */
    private PushRepository repository = null;
    /**
     * Replaceable through setTheme; colors, logos and icons are read from it each time a dialog is
     * built.
     */
    private BuzzAdPushTheme theme = BuzzAdPushTheme.getDefault();

    /**
     * Injection must run first because both the null check and the service use case read
     * pushConfig. The lifecycle observer is registered on the Application obtained from the
     * component's context, so it covers all activities and not just one.
     */
    BuzzAdPush() {
        disposables = new CompositeDisposable();
        getPushComponent().inject(this);
        if (pushConfig == null) {
            throw new IllegalStateException(Native.a("00004caf9124dccff2e7416de2f1c2da0bc44611ab83307b5351bf089fb917b99a57867198940bd544a0f940bfc99f341e002209"));
        }
        pushServiceUseCase = new PushServiceUseCase(pushConfig.getPushServiceClass());

        ((Application) getPushComponent().context().getApplicationContext()).registerActivityLifecycleCallbacks(launchActivityLifecycleObserver);
    }

    /**
     * The first call runs injection and observer registration once; every later call returns that
     * same object.
     */
    public static BuzzAdPush getInstance() {
        if (instance == null) {
            instance = new BuzzAdPush();
        }
        return instance;
    }

    /**
     * Builds a fresh use case on each call and delegates to it, so it works without creating the
     * shared instance or running injection.
     */
    public static void showRewardNotification(Context context, RewardNotificationConfig rewardNotificationConfig, int activityResourceId){
        ShowRewardNotificationUseCase showRewardNotificationUseCase = new ShowRewardNotificationUseCase();
        showRewardNotificationUseCase.execute(context, rewardNotificationConfig, activityResourceId);
    }

    /**
     * START : Methods related to Dialog
     */

    private Dialog createDialog(Activity activity, View view) {
        // The dialog can't be dismissed by back press or an outside tap, so it closes only through
        // the button handlers, each of which calls dismiss.
        Dialog dialog = new Dialog(activity, R.style.Theme_Zenvitec_PushAlertDialog);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Builds a two-entry ColorStateList for button text. The not-enabled spec comes first because
     * the first matching spec wins, and the wildcard catches every other state. overrideColorId is
     * a color resource id resolved through ContextCompat, and null falls back to the theme's
     * primary color. Example: an enabled button fails the not-enabled spec, falls through to the
     * wildcard and gets the resolved color.
     */
    private ColorStateList createEnabledTintList(Context context, Integer overrideColorId) {
        int colorId = overrideColorId != null ? ContextCompat.getColor(context, overrideColorId) : theme.colorPrimary(context);

        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        StateSet.WILD_CARD
                },
                new int[]{
                        ContextCompat.getColor(context, R.color.bz_text_disabled),
                        colorId
                }
        );
    }

    /**
     * Same pattern keyed on checked state and used as the checkbox tint: unchecked boxes take the
     * disabled text color, checked ones the confirm or primary color.
     */
    private ColorStateList createCheckedTintList(Context context, Integer overrideColorId) {
        int colorId = overrideColorId != null ? ContextCompat.getColor(context, overrideColorId) : theme.colorPrimary(context);

        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        StateSet.WILD_CARD
                },
                new int[]{
                        ContextCompat.getColor(context, R.color.bz_text_disabled),
                        colorId
                }
        );
    }

    /**
     * Copies the master state onto every child. setChecked doesn't fire the children's click
     * listeners, so the caller must recompute the button state itself.
     */
    private void setAllChecked(Boolean allChecked, List<CheckBox> checkboxes) {
        for (CheckBox checkbox : checkboxes) {
            checkbox.setChecked(allChecked);
        }
    }

    /**
     * Checks the master only when every child is checked, stopping at the first unchecked one. An
     * empty list leaves the master checked.
     */
    private void updateMasterCheckBox(CheckBox masterCheckBox, List<CheckBox> checkboxes) {
        boolean all = true;
        for (CheckBox checkbox : checkboxes) {
            if (!checkbox.isChecked()) {
                all = false;
                break;
            }
        }
        masterCheckBox.setChecked(all);
    }

    /**
     * Enables confirm as soon as one hour is checked; with an empty list or nothing checked it
     * stays disabled.
     */
    private void updateButtonEnabled(List<CheckBox> checkboxes, TextView buttonConfirm) {
        boolean allowPush = false;
        for (CheckBox checkbox : checkboxes) {
            if (checkbox.isChecked()) {
                allowPush = true;
                break;
            }
        }
        buttonConfirm.setEnabled(allowPush);
    }

    /**
     * Builds the explanation dialog shown when notification permission is not granted. The message
     * is formatted with the default push name string, and the button uses the theme's primary
     * color.
     */
    PermissionAlertDialog createPermissionDialog(Context context) {
        String appName = context.getString(R.string.bz_push_default_name);
        String title = context.getString(R.string.bz_push_post_notification_permission_dialog_title);
        String message = context.getString(R.string.bz_push_post_notification_dialog_message, appName);
        String buttonText = context.getString(R.string.bz_push_post_notification_dialog_message_allow_permission);
        return new PermissionAlertDialog(
                title,
                message,
                buttonText,
                theme.colorPrimary(context)
        );
    }

    /**
     * Second registration step: shows each hour option as a checkbox and saves the checked hours
     * on confirm. If the activity is finishing, it reports a cancel and shows no dialog.
     */
    void showRegisterStep2Dialog(Activity activity, BuzzAdPush.OnRegisterListener listener) {
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, null);

        ViewGroup layoutNotiPlusCheckbox = view.findViewById(R.id.layoutNotiPlusCheckbox);

        AppCompatCheckBox masterCheckBox = layoutNotiPlusCheckbox.findViewById(R.id.checkboxNotiPlusAll);
        // One tint list is shared by the master and all child checkboxes, using the theme's
        // confirm color override when one is set.
        ColorStateList colorStateList = createCheckedTintList(activity, theme.getColorConfirm());
        CompoundButtonCompat.setButtonTintList(masterCheckBox, colorStateList);

        List<CheckBox> checkboxes = new ArrayList<>();
        PushHourParser pushHourParser = new PushHourParser(activity);

        // Filled in the same order as checkboxes, so index i in each list refers to the same hour;
        // the confirm handler relies on this pairing.
        List<Integer> pushHours = new ArrayList<>();
        List<Integer> pushHoursOption = getPushHoursOption(activity);

        for (int i = 0; i < pushHoursOption.size(); i++) {
            pushHours.add(pushHoursOption.get(i));
            // Inflated once per option; the cast requires the root of that layout to be an
            // AppCompatCheckBox.
            AppCompatCheckBox childCheckBox = (AppCompatCheckBox) activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, null);
            CompoundButtonCompat.setButtonTintList(childCheckBox, colorStateList);
            childCheckBox.setText(pushHourParser.convertHourToString(pushHoursOption.get(i)));

            layoutNotiPlusCheckbox.addView(childCheckBox);
            checkboxes.add(childCheckBox);
        }

        Dialog dialog = createDialog(activity, view);

        TextView buttonPositive = (TextView) view.findViewById(R.id.positiveButton);
        TextView buttonCancel = (TextView) view.findViewById(R.id.negativeButton);
        // Collects the checked hours in option order; for example, options [8, 12, 20] with the
        // first and last checked saves [8, 20]. The listener is told success right after the hours
        // are saved and before register asks for permission, so onSuccess here does not mean
        // notifications are enabled.
        buttonPositive.setOnClickListener(v -> {
            List<Integer> pushHours1 = new ArrayList<>();
            for (int i = 0; i < pushHours.size(); i++) {
                if (checkboxes.get(i).isChecked()) {
                    pushHours1.add(pushHours.get(i));
                }
            }
            setPushHours(activity, pushHours1);
            listener.onSuccess();
            register(activity);
            dialog.dismiss();
        });

        buttonCancel.setOnClickListener(v -> {
            listener.onCanceled();
            dialog.dismiss();
        });

        buttonPositive.setTextColor(createEnabledTintList(activity, theme.getColorConfirm()));
        buttonCancel.setTextColor(createEnabledTintList(activity, theme.getColorCancel()));

        dialog.show();

        // Click listeners are attached after show. A master click pushes its new state to all
        // children, then the confirm button is recomputed from them.
        masterCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllChecked(masterCheckBox.isChecked(), checkboxes);
                updateButtonEnabled(checkboxes, buttonPositive);
            }
        });

        // A child click re-derives the master from all children, so unchecking any one child
        // clears the master and checking the last unchecked one sets it.
        for (CheckBox checkbox : checkboxes) {
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateMasterCheckBox(masterCheckBox, checkboxes);
                    updateButtonEnabled(checkboxes, buttonPositive);
                }
            });
        }
    }

    /**
     * Fetches hour options only when the repository says a fetch is due. Failure and success both
     * go on to the hour picker, which shows whatever options the repository holds at that point.
     */
    void showRegisterDialogAfterFetch(Activity activity, BuzzAdPush.OnRegisterListener listener, PushRepository repository) {
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        if (repository.needToFetch()) {
            fetchPushHoursOptionIfNeeded(activity, new PushRepository.OnFetchResultListener() {
                @Override
                public void onFetchFail() {
                    showRegisterStep2Dialog(activity, listener);
                }

                @Override
                public void onFetchSuccess() {
                    showRegisterStep2Dialog(activity, listener);
                }
            });
        } else {
            showRegisterStep2Dialog(activity, listener);
        }
    }

    /**
     * With step one the intro dialog comes first; without it the flow goes straight to the fetch
     * and the hour picker. The setting-started event is tracked as soon as the flow begins,
     * whether or not the user finishes it.
     */
    void showRegisterDialog(Activity activity, Boolean showStep1, BuzzAdPush.OnRegisterListener listener) {
        if (showStep1) {
            showRegisterStep1Dialog(activity, listener, getPushRepository(activity));
        } else {
            showRegisterDialogAfterFetch(activity, listener, getPushRepository(activity));
        }

        trackSettingStartedEvent();
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: on March 5 the string receives 3 and 5.
     */
    void showRegisterCompleteToast(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        Toast.makeText(activity,
                activity.getString(R.string.bz_notiplus_register_complete, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)),
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Intro step, showing the step-one texts. Confirm hands off to the fetch and the hour picker,
     * then dismisses this dialog; cancel reports a cancel.
     */
    void showRegisterStep1Dialog(Activity activity, BuzzAdPush.OnRegisterListener listener, PushRepository repository) {
        if (activity.isFinishing()) {
            listener.onCanceled();
            return;
        }

        View view = activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        // A theme logo other than DEFAULT_LOGO replaces the logo image and hides
        // notificationLayout; otherwise only the reward icon is themed and that layout stays
        // visible.
        if (theme.getRegisterLogoImage() != BuzzAdPushTheme.DEFAULT_LOGO) {
            ((ImageView) view.findViewById(R.id.imageViewLogo)).setImageResource(theme.getRegisterLogoImage());
            view.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ((ImageView) view.findViewById(R.id.rewardIcon)).setImageResource(theme.getRewardIcon());
        }

        TextView title = (TextView) view.findViewById(R.id.textViewTitle);
        TextView message = (TextView) view.findViewById(R.id.textViewMessage);
        title.setText(R.string.bz_notiplus_settings_dialog_register_step_1_title);
        message.setText(R.string.bz_notiplus_settings_dialog_register_step_1_message);

        Dialog dialog = createDialog(activity, view);

        TextView buttonPositive = (TextView) view.findViewById(R.id.positiveButton);
        TextView buttonCancel = (TextView) view.findViewById(R.id.negativeButton);
        buttonPositive.setOnClickListener(v -> {
            showRegisterDialogAfterFetch(activity, listener, repository);
            dialog.dismiss();
        });

        buttonCancel.setOnClickListener(v -> {
            listener.onCanceled();
            dialog.dismiss();
        });

        buttonPositive.setTextColor(createEnabledTintList(activity, theme.getColorConfirm()));
        buttonCancel.setTextColor(createEnabledTintList(activity, theme.getColorCancel()));

        dialog.show();
    }

    /**
     * Uses the same zero-based month offset as the register toast.
     */
    private void showUnregisterCompleteToast(Activity activity) {
        Calendar calendar = Calendar.getInstance();
        Toast.makeText(activity,
                activity.getString(R.string.bz_notiplus_unregister_complete, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)),
                Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Opt-out confirmation dialog. Confirm runs unregister before telling the listener success;
     * cancel only notifies the listener.
     */
    private void showUnregisterDialog(Activity activity, BuzzAdPush.OnRegisterListener listener) {
        View view = activity.getLayoutInflater().inflate(R.layout.benefit_notiplus_view_settings_dialog, null);

        if (theme.getUnregisterLogoImage() != BuzzAdPushTheme.DEFAULT_LOGO) {
            ((ImageView) view.findViewById(R.id.imageViewLogo)).setImageResource(theme.getUnregisterLogoImage());
            view.findViewById(R.id.notificationLayout).setVisibility(View.GONE);
        } else {
            ((ImageView) view.findViewById(R.id.rewardIcon)).setImageResource(theme.getRewardIcon());
        }

        TextView title = (TextView) view.findViewById(R.id.textViewTitle);
        TextView message = (TextView) view.findViewById(R.id.textViewMessage);
        title.setText(R.string.bz_notiplus_settings_dialog_unregister_title);
        message.setText(R.string.bz_notiplus_settings_dialog_unregister_message);

        Dialog dialog = createDialog(activity, view);

        TextView buttonPositive = (TextView) view.findViewById(R.id.positiveButton);
        TextView buttonCancel = (TextView) view.findViewById(R.id.negativeButton);
        buttonPositive.setText(R.string.bz_notiplus_settings_dialog_unregister_confrim);
        buttonCancel.setText(R.string.bz_notiplus_settings_dialog_unregister_cancel);
        buttonPositive.setOnClickListener(v -> {
            unregister(activity);
            listener.onSuccess();
            dialog.dismiss();
        });

        buttonCancel.setOnClickListener(v -> {
            listener.onCanceled();
            dialog.dismiss();
        });

        buttonPositive.setTextColor(createEnabledTintList(activity, theme.getColorConfirm()));
        buttonCancel.setTextColor(createEnabledTintList(activity, theme.getColorCancel()));

        dialog.show();
    }

    /**
     * END : Methods related to Dialog
     */

    /**
     * START : Methods related to Permission
     */
    private void handlePermissionStatus(Activity activity, GrantStatus status, PostNotificationPermissionHelper postNotificationPermissionHelper) {
        // A granted status completes registration at once. Any other status shows the explanation
        // dialog, whose positive button opens app settings and completes registration only if the
        // status comes back GRANTED.
        if (status == GrantStatus.GRANTED) {
            completeRegistration(activity);
        } else {
            createPermissionDialog(activity).show(activity, new PermissionAlertDialog.DialogEventListener() {
                @Override
                public void onPositiveButtonClick() {
                    // The subscription is added to disposables so that unregister can drop it. An
                    // error is only logged and leaves push disabled.
                    Disposable disposable = postNotificationPermissionHelper.startAppSettings()
                            .subscribe(grantStatus -> {
                                if (grantStatus == GrantStatus.GRANTED) {
                                    completeRegistration(activity);
                                }
                            }, throwable -> {
                                BuzzLog.e(TAG, Native.a("00004cad28a8b57d3d73b5c2fe97dd5cec89624f576984801140fe1420fe2dab4975a6114a17518a9564b5fdeab61d9f03e010f1") + throwable.getMessage());
                            });
                    disposables.add(disposable);

                }

                // Declining or canceling changes no flag, work or service, so push stays as it
                // was.
                @Override
                public void onNegativeButtonClick() {
                    // do nothing
                }

                @Override
                public void onCancel() {
                    // do nothing
                }
            });
        }
    }

    /**
     * The saved flag is what isRegistered and registerWorkerIfNeeded read later to keep the work
     * and the service alive. The toast is shown last, after the work and the service are set up.
     */
    private void completeRegistration(Activity activity) {
        trackEnabledEvent();
        getPushRepository(activity).setPushEnabled(true);
        schedulePeriodicWork(activity);
        ensureServiceRunning(activity);

        showRegisterCompleteToast(activity);
    }
    /**
     * END : Methods related to Permission
     */

    /**
     * START : Methods related to Tracking Event
     */
    private void trackEnabledEvent() {
        // Each event uses a new tracker instance.
        new PushEventTracker().trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.ENABLED);
    }

    private void trackSettingStartedEvent() {
        new PushEventTracker().trackEvent(PushEventTracker.EventType.APP, PushEventTracker.EventName.SETTING_STARTED);
    }
    /**
     * END : Methods related to Tracking Event
     */

    /**
     * START : Methods related to WorkManager
     */
    void ensureServiceRunning(Context context) {
        // Starts the service only when the use case reports it is needed, but enqueues the update
        // work on every call.
        if (pushServiceUseCase.isServiceStartNeeded(context)) {
            pushServiceUseCase.startService(context);
        }
        pushServiceUseCase.enqueueServiceUpdateWork(context);
    }

    /**
     * Cancels the periodic notification work under the same unique name that schedulePeriodicWork
     * uses; the service and its update work are left running.
     */
    public void cancelNotificationWork(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(getWorkName());
    }

    void schedulePeriodicWork(Context context) {
        // 15 minutes is the smallest repeat interval WorkManager allows for periodic work. REPLACE
        // swaps any existing work of this name for the new request, so repeated calls from
        // isRegistered leave a single job.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(NotificationWorker.class, 15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(getWorkName(), ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }

    /**
     * Stops the service and its update work but not the periodic notification work, which
     * unregister cancels separately.
     */
    void stopServiceAndCancelWork(Context context) {
        pushServiceUseCase.stopService(context);
        pushServiceUseCase.cancelServiceUpdateWork(context);
    }
    /**
     * END : Methods related to WorkManager
     */

    PushRepository getPushRepository(Context context) {
        // The first context's preference store and parser are kept, and contexts passed in later
        // are ignored. The store is scoped by the app id taken from the core instance.
        if (repository == null) {
            repository = new PushRepository(new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()), new PushHourParser(context));
        }
        return repository;
    }

    PushComponent getPushComponent() {
        // Looks up the push component provider in the shared injection map by key and casts it.
        // The constructor calls this twice, once to inject and once to reach the context.
        return ((PushComponentProvider) Injection.INSTANCE.getProviderMap().get(Native.a("0000497fee9551bcdbc810bd9a5b7a2a11a35d0a"))).getPushComponent();
    }

    /**
     * Always delegates to the repository's fetch; the needToFetch check is made by
     * showRegisterDialogAfterFetch.
     */
    public void fetchPushHoursOptionIfNeeded(Activity activity, PushRepository.OnFetchResultListener listener) {
        getPushRepository(activity).fetchPushHoursOption(activity, listener);
    }

    /**
     * Returns the options the repository currently holds, whether or not a fetch has run.
     */
    public List<Integer> getPushHoursOption(Activity activity) {
        return getPushRepository(activity).getPushHoursOption();
    }

    /**
     * Not a pure query: when push is enabled it reschedules the periodic work and checks the
     * service before returning the flag.
     */
    public boolean isRegistered(Context context) {
        registerWorkerIfNeeded(context);
        return getPushRepository(context).isPushEnabled();
    }

    /**
     * Requests notification permission, passing true to the helper, and routes the resulting
     * status to handlePermissionStatus. An error is logged and nothing is enabled.
     */
    public void register(Activity activity) {
        PostNotificationPermissionHelper postNotificationPermissionHelper = BuzzAdBenefitBase.getInstance().getPostNotificationPermissionHelper();

        Disposable disposable = postNotificationPermissionHelper.requestPostNotificationPermissionIfNeeded(true)
                .subscribe(status -> {
                    handlePermissionStatus(activity, status, postNotificationPermissionHelper);
                }, throwable -> {
                    BuzzLog.e(TAG, Native.a("00004cad28a8b57d3d73b5c2fe97dd5cec89624f576984801140fe1420fe2dab4975a6114a17518a9564b5fdeab61d9f03e010f1") + throwable.getMessage());
                });

        disposables.add(disposable);
    }

    /**
     * Shows the intro step by default.
     */
    public void registerWithDialog(Activity activity, BuzzAdPush.OnRegisterListener listener) {
        registerWithDialog(activity, true, listener);
    }

    /**
     * When ads can't be allocated, the consent UI comes first: a non-personalized answer cancels,
     * and a personalized one continues to the dialogs.
     */
    public void registerWithDialog(Activity activity, Boolean showStep1, BuzzAdPush.OnRegisterListener listener) {
        if (!privacyPolicyManager.canAllocateAd()) {
            privacyPolicyManager.showConsentUI(activity, isUserPersonalized -> {
                if (isUserPersonalized) {
                    showRegisterDialog(activity, showStep1, listener);
                } else {
                    listener.onCanceled();
                }
            });
        } else {
            showRegisterDialog(activity, showStep1, listener);
        }
    }

    /**
     * Rebuilds the work and the service only when the saved flag is on; otherwise it does nothing.
     */
    public void registerWorkerIfNeeded(Context context) {
        if (getPushRepository(context).isPushEnabled()) {
            schedulePeriodicWork(context);
            ensureServiceRunning(context);
        }
    }

    /**
     * Saves the chosen hours in the shared repository.
     */
    public void setPushHours(Activity activity, List<Integer> hours) {
        getPushRepository(activity).setPushHours(hours);
    }

    /**
     * Takes effect on the next dialog built; a dialog already showing keeps its colors.
     */
    public void setTheme(BuzzAdPushTheme theme) {
        this.theme = theme;
    }

    /**
     * Cancels the periodic work, stops the service and its update work, then clears the saved flag
     * so that later isRegistered calls report false and schedule nothing. Clearing disposables
     * drops any pending permission or settings subscription, so a late grant can't turn push back
     * on.
     */
    public void unregister(Activity activity) {
        WorkManager.getInstance(activity).cancelUniqueWork(getWorkName());
        stopServiceAndCancelWork(activity);
        getPushRepository(activity).setPushEnabled(false);

        showUnregisterCompleteToast(activity);

        // clear() keeps the container usable for a later register()
        disposables.clear();
    }

    public void unregisterWithDialog(Activity activity, BuzzAdPush.OnRegisterListener listener) {
        showUnregisterDialog(activity, listener);
    }

    /**
     * A fixed prefix plus appId. Scheduling, cancelNotificationWork and unregister all use this
     * name, so they target the same unique work.
     */
    private String getWorkName() {
        return Native.a("00004cb0780b407b7f400daf27f23d09f87d1ab3a20ca4df180c2ddaa7eafb3d6b3f9219494e68558eccecc6ca4516b20ee9e73995d101d30f58bb9ac35cf1dcb2a15f30") + appId;
    }

    /**
     * Callback for the dialog flows. onCanceled fires on a finishing activity, a cancel button or
     * declined consent; onSuccess fires when hours are confirmed or an unregister is confirmed.
     */
    public interface OnRegisterListener {

        void onSuccess();

        void onCanceled();
    }

}
