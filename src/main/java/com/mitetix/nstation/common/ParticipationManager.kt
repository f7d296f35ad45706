/*
 * Runs a user's participation in a reward campaign: it reports the attempt to the server through
 * RequestConfig, reads the callback, and then opens a page, launches an installed app, or submits
 * a campaign code to finish. init must run first, because every request builds its RequestConfig
 * from prefs and every toast, dialog and activity start uses context. Calls share state on the
 * instance: timer, whose presence blocks further participation; receiver, registered while the
 * advertised app's package is awaited; and joinedCampaigns. The companion's setCampaign works on
 * its own, turning one campaign JSON object into an AdItem.
 */
package com.mitetix.nstation.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.goggles.ApkApp
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.model.AdImage
import com.mitetix.nstation.model.AdItem
import com.mitetix.nstation.model.StationRecord
import com.mitetix.nstation.network.ApiCallback2
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.network.RewardTable
import com.mitetix.nstation.ui.activity.WebViewActivity
import org.json.JSONObject

class ParticipationManager {

    /**
     * Used for toasts, dialogs, system services and activity starts; when it is an Activity,
     * showMessageDialog can show a real dialog instead of a toast.
     */
    var context: Context? = null
    /**
     * Set only by init; a request method called earlier throws
     * UninitializedPropertyAccessException, as Kotlin does for any unset lateinit property.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Looked up with a server error-code string to get the string resource id shown when a join or
     * claim fails.
     */
    val rewards: RewardTable = RewardTable()
    var cache: CampaignCache? = null
    /**
     * Holds the receiver most recently registered by handleClaimResponse; stopReceiver unregisters
     * whichever one is stored here.
     */
    var receiver: PackageReceiver? = null
    /**
     * Ordinals of campaigns that reached the wait-for-package step; as a set, it keeps one entry
     * when the same ordinal is added twice.
     */
    val joinedCampaigns = HashSet<Int>()
    /**
     * participate checks this first: while it is non-null, it shows a waiting toast and starts
     * nothing.
     */
    var timer: CountDownTimer? = null
    /**
     * Told through onComplete when a claim switches to waiting for the package broadcast.
     */
    var listener: CompletionListener? = null

    /**
     * Stores the context and opens the private preferences file whose name comes from Native.a;
     * call it before anything else.
     */
    fun init(c: Context) {
        context = c
        prefs = c.getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), Context.MODE_PRIVATE)
    }

    /**
     * Join flow for campaigns that are not level 2 or 3: it sends the campaign ordinal, the id of
     * the first tag, the Android ID and the SIM operator name, and handleJoinResult handles the
     * reply.
     */
    fun checkEligibility(campaign: StationRecord) {
        val req : RequestConfig = RequestConfig(prefs)
        // Only the first tag's id is sent; a null tags list gives a null imageId through the safe
        // calls.
        val imageId = campaign.tags?.get(0)?.id
        val androidId = DeviceUtils.getAndroidId(context)
        // The operator name comes from the TelephonyManager system service and is logged before
        // the report goes out.
        val simOperatorName = (context!!.getSystemService(Native.a("000068d027dadabf195dde32b465f587d59878b1")) as TelephonyManager).simOperatorName
        Logger.logInfo(Native.a("0000770a0c7f6dbe46cf91f38ff75a9a610eef8c6c6a85f6b04564e16a33092e41a1168b"), simOperatorName)
        req.submitReport(campaign.ordinal, imageId, androidId, simOperatorName!!) { success, data -> handleJoinResult(campaign, success, data) }
    }

    /**
     * Turns the join reply into a user-facing step; data is an error-code string on failure and
     * JSON text on success.
     */
    private fun handleJoinResult(campaign: StationRecord, success: Boolean, data: Any) {

        val DEFAULT_RESULT = Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa");
        val TAG: String = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954");
        val WEB: String = Native.a("000076e86abb1ce78efc91e27e669ad6b85418a6");
        val SOURCE_KEY: String = Native.a("000076e754d56433400447de9c72e53e08252c78");
        val ACTION: String = Native.a("00006420d4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05");

        if (!success) {
            Logger.logDebug(TAG, Native.a("000076e99eccc36b6a48c8208fb15c694f37ef10073f635ac0433d32594730219d93ed16") + data)
            // These error codes are shown in a dialog, all others in a toast
            if (Native.a("000076ea027a39f0327166793f1839e7a48f6f4c") == data || Native.a("000076eb58ac247552a41017ef7e58acbdcc73af") == data || Native.a("000076ec7ce5c1971f1cf41820567b02479b4426") == data || Native.a("000076ed057b527382487aedb7d948d38acdbe90") == data || Native.a("000076ee8a1c0069f91b1bd5fc311a9dce6428d7") == data || Native.a("000076ef46a7b105259c8cb0ec2ca40ad5579de1") == data || Native.a("000076f057554c30efd7bcd6fe8a4e338643b62a") == data) {
                // The dialog message is the resource id mapped to this code in rewards, so each of
                // these codes needs an entry there.
                showMessageDialog(rewards.get(data as String) as Int)
            } else {
                (if (rewards.containsKey(data as String)) Toast.makeText(context, rewards.get(data) as Int, Toast.LENGTH_LONG) else Toast.makeText(context, R.string.ns_not_participation_campaign, Toast.LENGTH_LONG)).show()
            }
            // Failure ends here, with no request or navigation.
            return
        }
        try {
            // A JSON error in the reply falls to the catch below and is only logged.
            val json = JSONObject(data.toString())
            val CAMPAIGN_CODE: String = Native.a("000076c1069f1db93ea0a2b295fa8011060c1f2f");
            // If the reply carries a campaign code, no page is opened; the code goes straight to
            // submitCampaignEntry under the campaign's ordinal.
            if (json.has(CAMPAIGN_CODE)) {
                val campaignCode = json.optString(CAMPAIGN_CODE);
                submitCampaignEntry(campaign.ordinal, campaignCode);
                return
            }
            val url = json.optString(WEB);
            // flags == 2 opens the URL through an implicit intent with the ACTION string; any
            // other flags value opens WebViewActivity with the campaign, the URL and a source
            // string.
            val i = if (campaign.flags == 2) Intent(ACTION).setData(Uri.parse(url)) else {
                var s = DEFAULT_RESULT;
                if (json.has(SOURCE_KEY) == true) {
                    val s1 = json.optString(SOURCE_KEY);
                    var index = s1.indexOf(Native.a("000076f1ed8a2fbfc18ddaf66be4b2062a06dc5e"), 0);
                    // s keeps DEFAULT_RESULT unless the marker is found; when it is, the text
                    // starting 9 characters after the marker's start is taken, so a marker at
                    // index 5 gives substring(14).
                    if (index != -1) s = s1.substring(index + 9);
                }
                Intent(context, WebViewActivity::class.java).putExtra(Config2.EXTRA_CAMPAIGN, campaign).putExtra(WEB, url).putExtra(Native.a("000076f35197631c7877a6736f5f1024c01d99f5"), s)
            }
            // A failed start, for example when no activity handles the intent, is caught below and
            // logged.
            context!!.startActivity(i)
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, Native.a("000076f452ca7dc63e18a91332263b0beed7697b"), e)
        }
    }

    /**
     * Reward flow for an installed app: the same rewardId is passed to showResultToast so that
     * code 3 can submit the returned text for this campaign.
     */
    fun requestRewardById(rewardId: Int) {
        val req : RequestConfig = RequestConfig(prefs)
        req.startPlayback(rewardId) { success, result -> showResultToast(rewardId, success, result) }
    }

    private fun showResultToast(rewardCode: Int, success: Boolean, data: Any) {
        val TAG: String = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954");
        if (!success) {
            Logger.logDebug(TAG, Native.a("000076e5dd617c401bb52ccc1c3b90b4a7d09f3290a38d5faae7c755214f2d848f7e09dc") + data)
            return
        }
        try {
            val json = JSONObject(data.toString())
            val CODE: String = Native.a("000061e61074d8744aa35775a16fa57ac295f415");
            val TEXT: String = Native.a("000076c1069f1db93ea0a2b295fa8011060c1f2f");
            val code = json.optInt(CODE);
            val text = json.optString(TEXT);
            // A reply without the code key gives optInt's default of 0, which matches no branch,
            // so nothing is shown.
            when (code) {
                1 -> Toast.makeText(context, R.string.ns_uninstall_retry, Toast.LENGTH_LONG).show()
                2 -> Toast.makeText(context, R.string.ns_user_has_successfully_participated, Toast.LENGTH_LONG).show()
                // Code 3 is the one result that makes another request: it sends the returned text
                // as the campaign code.
                3 -> submitCampaignEntry(rewardCode, text)
                4 -> Toast.makeText(context, R.string.ns_user_has_already_participated, Toast.LENGTH_LONG).show()
                5 -> Toast.makeText(context, R.string.ns_accumulation_expiration, Toast.LENGTH_LONG).show()
            }
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, Native.a("000076e62e0365cb7f62633c2ce5f011902d6567"), e)
        }
    }

    /**
     * Final submission: the reply always goes to handleCompleteResponse, whether this was called
     * from the join, claim or reward path.
     */
    fun submitCampaignEntry(id: Int, code: String) {
        val req : RequestConfig = RequestConfig(prefs)
        // The path comes from Native.a and is appended to baseUrl; requestCampaignCode uses
        // altBaseUrl instead.
        req.url = (req.baseUrl + Native.a("000076ffba16885cea888016843e86286feaa06b"));
        req.method = (Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4"));
        req.listener = ApiCallback2 { success, data -> handleCompleteResponse(success, data) };
        req.params.put(Native.a("0000768fbdd41ce41610fc1638d5376786552f19"), req.userId);
        req.params.put(Native.a("0000769021330670c7b30138f8cc6c603dac7fbc"), req.teamId);
        req.params.put(Native.a("000076bc2647bc03baa908ba8e8030553c387065"), id);
        req.params.put(Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf"), req.token);
        req.params.put(Native.a("00006b1d5ba8458f9418d4c64b4571515c35b112"), req.sessionKey);
        req.params.put(Native.a("000061189763cfbc75fa7251ca7507db823e9b74"), Config2.SDK_VERSION);
        // The code is sent under the same key the join handlers read it from in the server reply.
        req.params.put(Native.a("000076c1069f1db93ea0a2b295fa8011060c1f2f"), code);
        req.execute()
    }

    /**
     * Success shows the participation-complete dialog, whose confirm button sends the update
     * broadcasts; failure only shows a try-again toast and logs data.
     */
    private fun handleCompleteResponse(success: Boolean, data: Any) {
        val TAG: String = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954");
        try {
            if (!success) {
                Toast.makeText(context, R.string.ns_try_again, Toast.LENGTH_LONG).show()
                Logger.logDebug(TAG, Native.a("000076fc69271c471ef94f00b4b3c95e0ce6bca404c8d4d691d78e939a6931e5a715dcae") + data)
                return
            }
            showMessageDialog(R.string.ns_participation_complete)
        } catch (e: java.lang.Exception) {
            Logger.logException(TAG, Native.a("000076fda71e08c72c303ff4c414f2af77f94800"), e)
        }
    }
    /**
     * A dialog needs a live Activity: a non-Activity context or a finishing activity gets a toast
     * with the same message and sends no broadcasts.
     */
    fun showMessageDialog(msgId: Int) {
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.ns_notice)
                .setMessage(msgId)
                .setPositiveButton(R.string.ns_confirm) { _, _ ->
                    activity.sendBroadcast(Intent().setAction(Config2.ACTION_CAMPAIGN_UPDATE))
                    // All three updates are sent together, so screens listening for campaign,
                    // point or participation changes refresh after the user confirms.
                    activity.sendBroadcast(Intent().setAction(Config2.ACTION_POINT_UPDATE))
                    activity.sendBroadcast(Intent().setAction(Config2.ACTION_PARTICIPATION_UPDATE))
                }.show()
        } else {
            Toast.makeText(context, msgId, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * genre is used as the package name; the dialog offers to launch the app when it is installed,
     * and otherwise to go through the claim flow.
     */
    fun showLaunchDialog(campaign: StationRecord, activity: Activity) {
        val launchIntent = activity.getPackageManager().getLaunchIntentForPackage(campaign.genre.toString())
        var builder = AlertDialog.Builder(activity);
        builder.setTitle(R.string.ns_notice);
        if (launchIntent != null) {
            builder.setMessage(R.string.ns_start_app)
            .setPositiveButton(R.string.ns_confirm)
            { _, _ ->
                activity.startActivity(launchIntent)
                // Only index == 2 starts a timed participation when the app is launched; the timer
                // gets the ordinal, flags and duration.
                if (campaign.index == 2) {
                    timer = ParticipationTimer(this, campaign.ordinal, campaign.flags, campaign.duration);
                    timer?.start()
                }
            }.setNegativeButton(R.string.ns_cancel) { dialog, _ -> dialog.dismiss() };
        } else {
            // Confirming here runs checkEligibilityAlt, which reports the attempt and, on success,
            // opens the campaign's link.
            builder.setMessage(R.string.ns_not_installed)
            .setPositiveButton(R.string.ns_confirm)
            { _, _ -> checkEligibilityAlt(campaign) }
            .setNegativeButton(R.string.ns_cancel) { dialog, _ -> dialog.dismiss() };
        }
        builder.show();
    }

    /**
     * The same report as checkEligibility, but handleClaimResponse handles the reply, so a page is
     * always opened through the implicit intent and a timer or package receiver follows.
     */
    fun checkEligibilityAlt(campaign: StationRecord){
        val req : RequestConfig = RequestConfig(prefs)
        val imageId = campaign.tags?.get(0)?.id
        val androidId = DeviceUtils.getAndroidId(context)
        val simOperatorName = (context!!.getSystemService(Native.a("000068d027dadabf195dde32b465f587d59878b1")) as TelephonyManager).simOperatorName
        Logger.logInfo(Native.a("0000770a0c7f6dbe46cf91f38ff75a9a610eef8c6c6a85f6b04564e16a33092e41a1168b"), simOperatorName)
        req.submitReport(campaign.ordinal, imageId, androidId, simOperatorName!!) { success, data -> handleClaimResponse(campaign, success, data) }
    }

    /**
     * The failure branch matches handleJoinResult; on success the URL opens through the ACTION
     * intent whatever flags holds.
     */
    private fun handleClaimResponse(campaign: StationRecord, success: Boolean, data: Any) {
        val TAG: String = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954");
        val WEB: String = Native.a("000076e86abb1ce78efc91e27e669ad6b85418a6");
        val ACTION: String = Native.a("00006420d4357ba4aae1a9f10eb7256f418c7654ace74ff959ca2708012e095da7921d05");
        if (!success) {
            Logger.logDebug(TAG, Native.a("000076f8ca6804de0cb13db657c4dd228c1256cce60fa0033362085443c85609b6927868") + data)
            // These error codes are shown in a dialog, all others in a toast
            if (Native.a("000076ea027a39f0327166793f1839e7a48f6f4c") == data || Native.a("000076eb58ac247552a41017ef7e58acbdcc73af") == data || Native.a("000076ec7ce5c1971f1cf41820567b02479b4426") == data || Native.a("000076ed057b527382487aedb7d948d38acdbe90") == data || Native.a("000076ee8a1c0069f91b1bd5fc311a9dce6428d7") == data || Native.a("000076ef46a7b105259c8cb0ec2ca40ad5579de1") == data || Native.a("000076f057554c30efd7bcd6fe8a4e338643b62a") == data) {
                showMessageDialog(rewards.get(data as String) as Int)
            } else {
                (if (rewards.containsKey(data as String)) Toast.makeText(context, rewards.get(data) as Int, Toast.LENGTH_LONG) else Toast.makeText(context, R.string.ns_not_participation_campaign, Toast.LENGTH_LONG)).show()
            }
            return
        }
        try {
            val json = JSONObject(data.toString())
            val CAMPAIGN_CODE: String = Native.a("000076c1069f1db93ea0a2b295fa8011060c1f2f");
            if (json.has(CAMPAIGN_CODE)) {
                val campaignCode = json.optString(CAMPAIGN_CODE);
                submitCampaignEntry(campaign.ordinal, campaignCode);
                return
            }
            val url = json.optString(WEB);
            val i = Intent(ACTION)
            i.setData(Uri.parse(url))
            context!!.startActivity(i)
            // index == 1 waits with a timer; any other index waits for the package broadcast and
            // does not start a timer.
            if (campaign.index == 1) {
                timer = ParticipationTimer(this, campaign.ordinal, campaign.flags, campaign.duration);
                timer?.start()
            } else {
                // Wait for the package broadcast of the advertised app
                val filter = IntentFilter();
                filter.addAction(Native.a("000076bad4357ba4aae1a9f10eb7256f418c765410bb0b098726f3fb725c63ab5283c2ba549d8d9e36756c59d95afc1704908d2a"));
                filter.addDataScheme(Native.a("000068de09cb2dfa005e4819ef3e0af936fa3792"));
                receiver = PackageReceiver(campaign, this);
                // An exported registration lets broadcasts sent from outside this app, such as the
                // package broadcast, reach the receiver.
                ContextCompat.registerReceiver(context!!, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
                // The ordinal is recorded only on this path, after the receiver is registered.
                joinedCampaigns.add(campaign.ordinal);
                listener?.onComplete();
                // A code stored in prefs under this key is sent at once through
                // requestCampaignCode; when none is stored, nothing is sent.
                prefs.getString(Native.a("000076b8c44809272ae24f89b9fbf2751fe0d844"),null)?.let { requestCampaignCode(it) }
            }
        } catch (e: Exception) {
            // Unlike the other handlers, failures here are only printed, with no log tag and no
            // toast.
            e.printStackTrace()
        }
    }

    /**
     * Sends one stored code to altBaseUrl plus CODE_PATH; the reply only produces a log line or a
     * try-again toast.
     */
    fun requestCampaignCode(code: String) {
        val req : RequestConfig = RequestConfig(prefs)
            req.url = (req.altBaseUrl + Config2.CODE_PATH);
            req.method = (Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4"));
            req.listener = ApiCallback2 { success, data -> handleTryAgainResponse(success, data) };
            req.params.put(Native.a("000077040a75a69f02b6fb6f99619668e95f3641"), code);
            req.execute()
    }
    private fun handleTryAgainResponse(success: Boolean, data: Any) {
        val TAG: String = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954");
        try {
            if (!success) {
                Logger.logDebug(TAG, Native.a("000076f5c5970ea6b1c7079a67643c8747f133f20fcece28005c02cc011e6a97d8ea4ba7") + data);
                Toast.makeText(context, R.string.ns_try_again, Toast.LENGTH_LONG).show()
                return
            }
            Logger.logInfo(TAG, Native.a("000076f66315bb137295a25fae6ed2afd4969592cb477e3ea52ac0a3a3838d3457cfdb4b"))
        } catch (e: Exception) {
            Logger.logException(TAG, Native.a("000076f700546a03b6dfa2e63c81aa2dc048b57c"), e)
        }
    }

    /**
     * Entry point for a user's tap: a pending timer blocks everything; level 2 or 3 uses the
     * reward flow when the app is installed and the claim flow otherwise; every other level uses
     * the join flow.
     */
    fun participate(campaign: StationRecord) {
        if (timer != null) {
            Toast.makeText(context, R.string.ns_participation_waiting, Toast.LENGTH_LONG).show()
        } else if ((campaign.level == 3 || campaign.level == 2)) {
            val pm = context!!.packageManager
            if (DeviceUtils.isPackageInstalled(pm, campaign.genre)) {
                requestRewardById(campaign.ordinal)
            } else
                checkEligibilityAlt(campaign);
        } else
            checkEligibility(campaign);
    }

    /**
     * context must be a WebViewActivity; any other context makes the !! throw NullPointerException
     * before the broadcasts are sent.
     */
    fun showInWebView(it: String): Unit {
        (context as? WebViewActivity)!!.handleResult(it)
        // Participation is broadcast before campaign here, the reverse of the order in
        // showMessageDialog's confirm button.
        context!!.sendBroadcast(Intent().setAction(Config2.ACTION_PARTICIPATION_UPDATE))
        context!!.sendBroadcast(Intent().setAction(Config2.ACTION_CAMPAIGN_UPDATE))
    }

    /**
     * Reports a campaign with a free-text comment under its own key; unlike submitCampaignEntry it
     * sends no SDK version and no campaign code.
     */
    fun reportJoin(index : StationRecord, comment : String) {
        val req : RequestConfig = RequestConfig(prefs)
        val ordinal = index.ordinal;
        req.url = req.baseUrl + Native.a("00007702debf12ce86f170f3b9dca5811bd79fe2");
        req.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4");
        req.listener = ApiCallback2 {success, data -> handleAcknowledgeResponse(success, data)};
        req.params.put(Native.a("0000768fbdd41ce41610fc1638d5376786552f19"), req.userId);
        req.params.put(Native.a("0000769021330670c7b30138f8cc6c603dac7fbc"), req.teamId);
        req.params.put(Native.a("000076bc2647bc03baa908ba8e8030553c387065"), ordinal);
        req.params.put(Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf"), req.token);
        req.params.put(Native.a("00006b1d5ba8458f9418d4c64b4571515c35b112"), req.sessionKey);
        req.params.put(Native.a("0000770327418c9ebca5699efe76df378cfc4dbf"), comment);
        req.execute();
    }

    /**
     * The reply only leads to logging, plus a try-again toast on failure.
     */
    private fun handleAcknowledgeResponse(success: Boolean, data: Any) {
        val TAG: String = Native.a("000076bfaf0ff89c95fed7e30c04f7d417a22fc406ac4fe21e751a3c894168461f2f7954");
        try {
            if (!success) {
                Logger.logDebug(TAG, Native.a("000076f968e0cf860b94ffc112ebef7478b0f6dac082cd2d5a1d89294304714838a0b9b7") + data)
                Toast.makeText(context, R.string.ns_try_again, Toast.LENGTH_LONG).show()
                return
            }
            Logger.logInfo(TAG, Native.a("000076fa248ac65d84d3e0e654660db0c961891a"))
        } catch (e: Exception) {
            Logger.logException(TAG, Native.a("000076fb3bb1b78cf831801acaabcd53d1949d1e"), e)
        }
    }

    fun stopReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when this runs twice or before any claim reached the wait
            // step; the catch stops that from crashing.
            context!!.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            Native.a("000077058a330e225fe3bab68ba7a284c8115e27");
            if (Logger.debugEnabled) {
                Native.a("00007706c814b2c5a402cd05689d24650782022a22771d1b0bc80d020f2001b0ab0d9d34");
                Native.a("000077079dd8d9f4488aae265c2162b2a64726f5deb10047b86863446c1e9d93d7f91c7e");
                ApkApp.metA();
            }
        }
    }

    companion object {
        /**
         * Shared manager slot for callers that keep one instance; nothing in this class assigns
         * it.
         */
        var instance: ParticipationManager? = null

        /**
         * Builds an AdItem from one campaign object. Missing ints default to -1, strings to the
         * shared default, the reward amount to 0.0, and paging to page 1 with size 30.
         */
        fun setCampaign(json: JSONObject, id: Int, int: Int): AdItem {
            val r = AdItem()
            r.typeId = id
            r.slot = int
            r.campaignId = json.optInt(Native.a("000076bc2647bc03baa908ba8e8030553c387065"), -1)
            r.campaignType = json.optInt(Native.a("000076c55afb89f73bc71c3fffa16b9db8891f5b"), -1)
            r.priority = json.optInt(Native.a("000076c682069273d5286233fbb29c441f061bce"), -1)
            r.title = json.optString(Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optString(Native.a("000076c72da4c519f614ae788484855aff5ff5de"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            r.kind = json.optInt(Native.a("000076c895bdaded0dac4c7dfc1a940dd00eb445"), -1)
            r.link = json.optString(Native.a("000068de09cb2dfa005e4819ef3e0af936fa3792"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optString(Native.a("000076c926b261b334b29ee71e80c1fc30d05750"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optInt(Native.a("000076caefd26de9c7ba16b690f374b9197970b5"), -1)
            json.optInt(Native.a("000076cbedca56f136d36933a08c9a0a979acae4"), -1)
            r.image = json.optString(Native.a("000076cce573f4125bb80ae1835f775dd26247d4"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optString(Native.a("000076cdf61630c14d75f86c952b400ec12850c3"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            r.description = json.optString(Native.a("000076ce8f53804f01ea18ae4373feb5b37771fa"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optString(Native.a("000076cf83e79a89ababdc148100de3ba3c7c0c2"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            r.category = json.optString(Native.a("000076d0e6a3e866fc996baaea322fad9ae8c10a"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optString(Native.a("00006a8fd40dab73c999af22f5388b0e84665134"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            r.rewardAmount = json.optDouble(Native.a("000076d1b9db1047e4a65acf897c6598080059e7"), 0.0)
            r.code = json.optString(Native.a("000076d2982aea1f5c97ac187fa5d7826a3644b2"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optInt(Native.a("000076d375c265a2f79f0a3249a559035aedf67a"), -1)
            r.count = json.optInt(Native.a("000076d4eafbe0515e6680c149f9cd9bd8c50919"), -1)
            json.optString(Native.a("000068cfdfae8202a729ecfdd9ef96405da67d72"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))
            json.optInt(Native.a("000076d5754f10663eea9afdf00e532828f59db5"), -1)
            json.optInt(Native.a("000076d656d6327287218650eb877a3af33f3b6e"), -1)
            json.optInt(Native.a("00006cd4a37aad1879b020c320ef790330d172fe"), -1)
            // Unlike the other strings, this one has no explicit default, and it is read from the
            // same key the join handlers use for the campaign code.
            r.participationKey = json.optString(Native.a("000076c1069f1db93ea0a2b295fa8011060c1f2f"))
            r.level = json.optInt(Native.a("000076d7bf3d947df765607fd988beb7e6684f5b"), -1)
            r.size = json.optInt(Native.a("000076d83720d18521c6113dca893aa37f497ab4"), -1)
            r.pageIndex = json.optInt(Native.a("000076d9174d2073e7aab51b1c88b8d3d4ce1230"), 1)
            r.pageSize = json.optInt(Native.a("000076da2652c0feed19249cc14bd431191f0abf"), 30)

            // Each image entry is parsed on its own: an entry that getJSONObject rejects is
            // skipped by the empty catch, so an array of three whose second element is a plain
            // string yields two AdImages.
            val arr = json.optJSONArray(Native.a("00006773079c72cd5dcd948e78bc9611fe4d828c"))
            val res = ArrayList<AdImage>()
            for (i in 0 until arr!!.length()) {
                try {
                    val o = arr.getJSONObject(i)
                    res.add(AdImage(
                        o.optInt(Native.a("000076dbf221a5669b236e3b4809568cdae498e8"), 0),
                        o.optString(Native.a("000076dcf92bd0adac1598f6f094b86fa6e824e2"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")),
                        o.optString(Native.a("000076ddf961b5a8384f8ab8c1b7e3b27bd5ebac"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")),
                        o.optString(Native.a("000076de26895759ff91bcd693377388f7d4aba7"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")),
                        o.optString(Native.a("000076df09f4984fe8492df15173d1722b78cd29"), Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa"))))
                } catch (ignored: Exception) {
                }
            }
            // images is replaced by the parsed list, which keeps the array's order.
            r.images = res;
            return r;
        }
    }
}
