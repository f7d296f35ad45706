/*
 * Runs an inquiry form in which the user picks a request type and, for one type, a campaign,
 * enters contact details and a message, attaches screenshots, and sends it all to a server.
 * onCreate binds the views, fills the request-type map, and starts two network loads; their
 * callbacks fill the campaign map and the agreement text. Picked images are copied into the app's
 * files directory, and their paths are kept in screenshotPaths alongside one thumbnail view each.
 * The positive button runs submitInquiry's checks, then submitRequest builds and dispatches a
 * RequestConfig, and onInquirySubmitted shows the outcome. The texts shown in requestTypeView and
 * adSelectView are also the lookup keys into the two maps, so a displayed label and its key must
 * stay identical.
 */
package com.mitetix.nstation.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.apk_shield.skdb
import com.bumptech.glide.Glide
import com.goggles.Native
import com.mitetix.nstation.R
import com.mitetix.nstation.common.Config2
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.network.ApiCallback2
import com.mitetix.nstation.network.RequestConfig
import com.mitetix.nstation.ui.dialog.OnItemSelectListener
import com.mitetix.nstation.ui.dialog.SelectionDialog
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

class RequestActivity : AppCompatActivity() {

    /**
     * These lateinit views and preferences are assigned in onCreate; any code that reads them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    lateinit var requestTypeView: TextView
    lateinit var adSelectLayout: LinearLayout
    lateinit var adSelectView: TextView
    lateinit var nameInput: EditText
    lateinit var phoneInput: EditText
    lateinit var emailInput: EditText
    lateinit var inquiryInput: EditText
    lateinit var orderNumberInput: EditText

    /**
     * Written by setRequestType. It preselects the current entry when the request-type dialog
     * reopens and decides whether the campaign row is shown.
     */
    var selectedRequestType: String? = null
    /**
     * Used to preselect the dialog entry. submitRequest does not read it; it finds the campaign by
     * adSelectView's text.
     */
    var selectedCampaign: String? = null
    /**
     * Stays null until the first submission. While it is showing, it blocks a second
     * submitRequest, and onInquirySubmitted dismisses it when the server answers.
     */
    var progressDialog: Dialog? = null

    /**
     * Maps each localized label shown to the user to the code sent to the server. A HashMap keeps
     * no fixed order, so the dialog may list the types in an order other than the one they were
     * inserted in.
     */
    val requestTypes = HashMap<String, String>()
    /**
     * Maps a campaign's plain-text title to its ids. LinkedHashMap keeps the server's order for
     * the dialog, and a repeated title replaces the earlier item.
     */
    val campaigns = LinkedHashMap<String, CampaignItem>()
    /**
     * Holds the paths of the local copies that will be uploaded. Each path pairs with one
     * thumbnail in ll_screenshot, and removeScreenshot removes both together.
     */
    val screenshotPaths = ArrayList<String>()

    val maxImageCount = 5
    /**
     * 1048576 is 1024 × 1024 bytes, the limit for each copied file; it is checked after the copy
     * is made.
     */
    val maxImageSize = 1048576
    /**
     * Registering in a property initializer happens during construction, before the activity is
     * started, as the Activity Result API requires. Every result is passed to onImagePicked.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onImagePicked(this, it) }

    /**
     * Undoes one attachment: it drops the thumbnail, removes the path so it is not uploaded, and
     * deletes the local copy.
     */
    private fun removeScreenshot(container: LinearLayout, item: ConstraintLayout, activity: RequestActivity, path: String, view: View) {
        container!!.removeView(item)
        activity!!.screenshotPaths.remove(path)
        File(path).delete()
    }

    /**
     * Keeps the submit button's enabled state equal to the agreement checkbox's checked state.
     */
    private fun setViewEnabled(view: TextView, button: CompoundButton, enabled: Boolean) {
        view!!.isEnabled = enabled
    }

    /**
     * Runs when the progress dialog is cancelled, so backing out of a pending submission closes
     * the whole screen.
     */
    private fun closeOnCancel(activity: RequestActivity, dialogInterface: DialogInterface) {
        activity.finish()
    }

    /**
     * Confirm button of the success dialog; the only way out of that non-cancelable dialog.
     */
    private fun closeOnConfirm(activity: RequestActivity, dialogInterface: DialogInterface, i: Int) {
        activity.finish()
    }

    private fun closeOnClick(activity: RequestActivity, view: View) {
        activity.finish()
    }

    /**
     * Does nothing unless the result is RESULT_OK. A multi-item pick arrives in clipData, and a
     * single pick arrives in data with clipData null.
     */
    private fun onImagePicked(activity: RequestActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val clipData = result.data!!.clipData
            // For example, three selected images give itemCount 3. A single image gives a null
            // clipData, so size is 1 and the loop reads result.data.data.
            val size = if (clipData != null) clipData.itemCount else 1
            val linearLayout = activity!!.findViewById<View>(R.id.ll_screenshot) as LinearLayout
            // The whole batch is rejected before any copy is made. With 3 images attached and 3
            // picked, 6 > 5 shows the toast and adds none, even though two would fit.
            if (activity!!.screenshotPaths.size + size > activity!!.maxImageCount) {
                Toast.makeText(activity, R.string.ns_max_image_5, Toast.LENGTH_LONG).show()
                return
            }
            for (i in 0 until size) {
                val uri: Uri =
                    if (clipData == null) result.data!!.data!!
                    else clipData.getItemAt(i).uri
                val contentResolver = activity!!.contentResolver
                // Reads one named column from the first row of the provider's metadata for this
                // uri to get a file name.
                val cursor: Cursor = contentResolver.query(uri, null, null, null, null)!!
                cursor.moveToNext()
                val fileName: String? = cursor.getString(cursor.getColumnIndexOrThrow(Native.a("0000742836a5119e5481f3fba5691c5700145cb0")))
                cursor.close()
                fileName!!
                var file: File? = null
                // Copy the picked file into the app's files directory
                try {
                    val inputStream = activity!!.contentResolver.openInputStream(uri)
                    // A unique name that keeps the extension, so no copy overwrites another.
                    val localName = System.nanoTime().toString() + fileName.substring(maxOf(0, fileName.lastIndexOf(Native.a("0000617ce22c5cc619d671ccae00f140fc97d377"))))
                    // When fileName lacks the searched marker, lastIndexOf returns -1 and maxOf
                    // clamps it to 0, so the whole name follows the nanoTime prefix.
                    file = File(activity.applicationContext.filesDir, localName)
                    // use closes both streams even when a read or write throws. A null stream from
                    // openInputStream means nothing is written here.
                    inputStream?.use { stream ->
                        FileOutputStream(file).use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = stream.read(buffer)
                                // read returns -1 at end of stream; data is copied in 1024-byte
                                // chunks.
                                if (read <= 0) {
                                    break
                                }
                                fileOutputStream.write(buffer, 0, read)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // A failed copy deletes any partial file and skips only this item; the rest of
                    // the batch is still processed.
                    file?.delete()
                    continue
                }
                val path = file!!.path
                val savedFile = File(path!!)
                // The size is measured on the copy. A 1,500,000-byte image exceeds 1,048,576, so
                // the toast appears, the copy is deleted, and no thumbnail or path is added.
                if (savedFile.length() > activity!!.maxImageSize) {
                    Toast.makeText(activity, R.string.ns_max_image_size_1mb, Toast.LENGTH_LONG).show()
                    savedFile.delete()
                } else {
                    val itemView = View.inflate(activity, R.layout.item_screenshot, null)
                    val constraintLayout = itemView as ConstraintLayout
                    linearLayout!!.addView(constraintLayout)
                    activity!!.screenshotPaths.add(path!!)
                    // The thumbnail is loaded from the original content uri, while the upload uses
                    // the local copy's path.
                    Glide.with(activity).load(uri).into(constraintLayout.findViewById<View>(R.id.iv_screenshot) as ImageView)
                    (constraintLayout.findViewById<View>(R.id.iv_screenshot_delete) as ImageView).setOnClickListener { view ->
                        removeScreenshot(
                            linearLayout,
                            constraintLayout,
                            activity,
                            path,
                            view
                        )
                    }
                }
            }
        }
    }

    /**
     * Callback for SelectionDialog. It goes through setRequestType so the campaign row and
     * placeholder update as well.
     */
    private fun selectRequestType(activity: RequestActivity, requestType: String) {
        activity!!.setRequestType(requestType)
    }

    /**
     * Chooses between AlertDialog and SelectionDialog using the preference read in onCreate.
     * indexOf returns -1 before any choice, which leaves no radio item checked.
     */
    private fun showRequestTypeDialog(activity: RequestActivity, useAlertDialog: Boolean, view: View) {
        val array_RequestTypes = activity!!.requestTypes.keys.toTypedArray()
        if (useAlertDialog) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ns_request_type_select))
                .setSingleChoiceItems(array_RequestTypes, array_RequestTypes.indexOf(activity.selectedRequestType)) { dialogInterface, i ->
                    onRequestTypeItemSelected(
                        activity,
                        array_RequestTypes,
                        dialogInterface,
                        i
                    )
                }
                .show()
        } else {
            SelectionDialog(activity, activity.getString(R.string.ns_request_type_select), array_RequestTypes, activity.selectedRequestType,
                OnItemSelectListener { item -> selectRequestType(activity, item!!) }).show()
        }
    }

    /**
     * On failure it only logs, so the agreement text from the layout stays as it is. On success
     * the log records only the response length, not its content.
     */
    private fun onAgreementLoaded(activity: RequestActivity, dataStatus: Boolean, dataset: Any) {
        val prefix = Native.a("00007692bf7bd3b52b8f2d7a8c096c989e09bb19")
        val tag = Native.a("0000779e8271ea2f400172a419c73f91164d17db")
        if (!dataStatus) {
            Logger.logDebug(tag, Native.a("0000779f54e7b519a87b42d5f30ee97a588c9c9513783c4984dde716e730cbd1e6af70a9"))
            return
        }
        try {
            Logger.logInfo(tag, StringBuilder(prefix).append(dataset.toString().length).toString())
            // The response string is parsed as a JSON object, one string field is taken, and it is
            // rendered as HTML with flag 0 (legacy mode). A parse error is caught and printed, and
            // the text is left unchanged.
            val contents = JSONObject(dataset.toString()).optString(Native.a("000077a0ac688fee8adc83ab9c572ec55f9becdf76f2062fc491c7c0dd44c575599decea"))
            (activity!!.findViewById<View>(R.id.tv_agree_contents) as TextView).text = HtmlCompat.fromHtml(contents, 0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Index i points back into the same array the list was built from, so the label and the
     * selection always agree.
     */
    private fun onRequestTypeItemSelected(activity: RequestActivity, array_RequestTypes: Array<String>, dialogInterface: DialogInterface, i: Int) {
        activity.setRequestType(array_RequestTypes[i])
        dialogInterface.dismiss()
    }

    private fun closeOnTap(activity: RequestActivity, view: View) {
        activity.finish()
    }

    /**
     * Same effect as onCampaignItemSelected, but for SelectionDialog, which closes itself.
     */
    private fun setCampaign(activity: RequestActivity, campaign: String) {
        activity!!.selectedCampaign = campaign
        activity!!.adSelectView.text = campaign
    }

    private fun showCampaignDialog(activity: RequestActivity, useAlertDialog: Boolean, view: View) {
        // Campaigns arrive asynchronously from loadCampaigns. An empty map, whether the load has
        // not finished, failed, or returned nothing, gives a toast instead of a dialog.
        if (activity!!.campaigns.size < 1) {
            Toast.makeText(activity, R.string.ns_not_campaign, Toast.LENGTH_LONG).show()
            return
        }
        val array: Array<String> = activity!!.campaigns.keys.toTypedArray()
        if (useAlertDialog) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ns_participation_campaign))
                .setSingleChoiceItems(array, array.indexOf(activity.selectedCampaign)) { dialogInterface, i -> onCampaignItemSelected(activity, array, dialogInterface, i) }
                .show()
        } else {
            SelectionDialog(activity, activity.getString(R.string.ns_participation_campaign), activity.campaigns.keys.toTypedArray(), activity.selectedCampaign,
                OnItemSelectListener { item -> setCampaign(activity, item!!) }).show()
        }
    }

    /**
     * Adds one map entry per element of an array in the response. The map is never cleared here,
     * and it is loaded once from onCreate.
     */
    private fun onCampaignsLoaded(activity: RequestActivity, dataStatus: Boolean, dataset: Any) {
        val prefix: String = Native.a("00007692bf7bd3b52b8f2d7a8c096c989e09bb19")
        val tag: String = Native.a("0000779e8271ea2f400172a419c73f91164d17db")
        if (!dataStatus) {
            Logger.logDebug(tag, Native.a("000077a253cb7ed6a5e00b98fbee4f9f94d5abf8d97d2fe103b6cb3bee48db98fe8439d2"))
            return
        }
        try {
            Logger.logInfo(tag, StringBuilder(prefix).append(dataset.toString().length).toString())
            // optJSONArray returns null when the key is missing or is not an array, and the check
            // below then skips the loop.
            val campaignArray: JSONArray? = JSONObject(dataset.toString()).optJSONArray(Native.a("000077002de89f2f0b6ad822b86dbb259e22a86e"))
            if (campaignArray != null && campaignArray.length() > 0) {
                val length: Int = campaignArray.length()
                for (i: Int in 0 until length) {
                    val campaignJson: JSONObject = campaignArray.getJSONObject(i)
                    // Both integers default to -1 when missing. They are read under the same keys
                    // that submitRequest uses to send campaignId and adId.
                    val campaignItem = CampaignItem(
                        campaignJson.optInt(Native.a("000076bc2647bc03baa908ba8e8030553c387065"), -1),
                        campaignJson.optInt(Native.a("000077a31d5fde0401f4d0efdf4ad82142de268a"), -1)
                    )
                    // The key is the HTML-stripped text of a string field, with a fixed fallback
                    // when the field is absent. That text is what the dialog lists and
                    // adSelectView shows, so submitRequest can find the item again. If a later
                    // element fails to parse, the entries already added remain.
                    activity.campaigns[HtmlCompat.fromHtml(
                            campaignJson.optString(
                                Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4"),
                                Native.a("00005d6ee52b0802fb58ce0f25c38f37401d30fa")
                            ),
                            0
                        ).toString()
                    ] = campaignItem
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the choice for preselection, shows it as the lookup key for submitRequest, and closes
     * the AlertDialog.
     */
    private fun onCampaignItemSelected(activity: RequestActivity, array: Array<String>, dialogInterface: DialogInterface, i: Int) {
        val campaign = array!![i]
        activity.selectedCampaign = campaign!!
        activity.adSelectView.text = campaign
        dialogInterface.dismiss()
    }

    /**
     * Runs the checks in order and shows at most one toast per tap: required fields and request
     * type, then the campaign when its row is visible, then the phone pattern, then the email.
     * Order number and screenshots are optional.
     */
    private fun submitInquiry(activity: RequestActivity, view: View) {
        val toast: Toast
        // The request type counts as missing while the TextView still shows the select prompt.
        if (activity.nameInput.text.toString().length == 0 || activity.phoneInput.text.toString().length == 0 || activity.emailInput.text.toString().length == 0 || activity.inquiryInput.text.toString().length == 0 || activity.requestTypeView.text == activity.getString(R.string.ns_request_type_select)) {
            toast = Toast.makeText(activity, R.string.ns_enter_all, Toast.LENGTH_LONG)
        } else if (activity.adSelectLayout.visibility == 0 && activity.adSelectView.text == activity.getString(R.string.ns_ad_select)) {
            toast = Toast.makeText(activity, R.string.ns_enter_all, Toast.LENGTH_LONG)
        } else {
            val phone = activity.phoneInput.text.toString()
            // Pattern.matches needs the whole phone string, untrimmed, to match, so leading or
            // trailing spaces affect the result.
            val matches = Pattern.matches(Native.a("000077aad6f39f6be8e093fb483c150279f30386e6b9f416a344223416541c54dcb6e5d502b772178fc21a8e119f8fad3cff69b9"), phone)
            val formToast: Toast
            if (!matches) {
                formToast = Toast.makeText(activity, R.string.ns_not_phone_form, Toast.LENGTH_SHORT)
            } else {
                // The email is trimmed before checking against Patterns.EMAIL_ADDRESS, matching
                // the trim applied when it is sent.
                val matcher = Patterns.EMAIL_ADDRESS.matcher(activity.emailInput.text.toString().trim { it <= ' ' })
                if (!matcher.matches()) {
                    formToast = Toast.makeText(activity, R.string.ns_not_email_form, Toast.LENGTH_SHORT)
                } else {
                    // Returns at once after dispatch; the result arrives in onInquirySubmitted.
                    activity.submitRequest()
                    return
                }
            }
            formToast.show()
            return
        }
        toast.show()
    }

    /**
     * progressDialog is non-null here because submitRequest creates it before dispatching the
     * request that triggers this callback.
     */
    private fun onInquirySubmitted(activity: RequestActivity, dataStatus: Boolean, dataset: Any) {
        val prefix: String = Native.a("00007692bf7bd3b52b8f2d7a8c096c989e09bb19")
        activity.progressDialog!!.dismiss()
        val tag: String = Native.a("0000779e8271ea2f400172a419c73f91164d17db")
        if (dataStatus) {
            try {
                Logger.logInfo(tag, StringBuilder(prefix).append(dataset.toString().length).toString())
                // The success dialog cannot be cancelled, so only its confirm button, which
                // finishes the activity, closes it.
                AlertDialog.Builder(activity).setTitle(R.string.ns_notice).setMessage(R.string.ns_inquiry_done).setPositiveButton(R.string.ns_confirm) { dialogInterface, i -> closeOnConfirm(activity, dialogInterface, i) }.setCancelable(false).show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            Logger.logDebug(tag, Native.a("000077ab868a21ebba1e91718a9ea4e08849d8d3"))
            val response: String = dataset.toString()
            // On failure, a toast appears only when the response contains one specific marker. Any
            // other failure leaves the form open with no message, ready for another try.
            if (response.contains(Native.a("000077ac1bef4f7665fe94c5395cd89b4daa5235"))) {
                Toast.makeText(activity, R.string.ns_work_time_exceeded, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun openImagePicker(activity: RequestActivity, view: View) {
        // Same limit as onImagePicked, checked before opening: with 5 attached, the picker is not
        // launched.
        if (activity.screenshotPaths.size >= activity.maxImageCount) {
            Toast.makeText(activity, R.string.ns_max_image_5, Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(Native.a("000077add4357ba4aae1a9f10eb7256f418c7654e3e9762e37c1a8589013874098da7fb4"))
        intent.type = Native.a("000074b3600d27352bde6da380c8b6375abe68f5")
        intent.putExtra(Native.a("000077ae0cc9665a914b1bf0de0299c663d118fd0ef8cdd85fcfb425fd987c284ee36559001cfc2149e19b7ba0fcd477ab3e4c0b"), true)
        intent.putExtra(Native.a("000077b10cc9665a914b1bf0de0299c663d118fd10e9ba4a026a36abe810c7ed5831e7ae"), arrayOf(Native.a("000077af91fab643d27e9214f3421e9ff9c1a548"), Native.a("000077b086169e423250b898e6d3d51f08a8de71")))
        // The result comes back through imagePickerLauncher to onImagePicked.
        activity.imagePickerLauncher.launch(intent)
    }

    fun submitRequest() {
        val requestType: String?
        val name: String
        val email: String
        val phone: String
        val inquiry: String
        val orderNumber: String
        val screenshots: ArrayList<String>
        // Stops double submission while a request is already pending.
        if (progressDialog?.isShowing == true) {
            return
        }
        progressDialog = Dialog(this)
        // Color 0 is fully transparent, so only the ProgressBar is visible.
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        progressDialog!!.setContentView(ProgressBar(this))
        progressDialog!!.setCanceledOnTouchOutside(false)
        // Touches outside are ignored, but a cancel such as the back key runs closeOnCancel and
        // finishes the activity.
        progressDialog!!.setOnCancelListener { dialogInterface -> closeOnCancel(this, dialogInterface) }
        progressDialog!!.show()
        // Turns the visible label into its server code. The result is null if the label is not a
        // key, for example the untouched prompt.
        requestType = requestTypes[requestTypeView.text.toString()]
        val campaignItem: CampaignItem? = campaigns[adSelectView.text.toString()]
        // When adSelectView shows its placeholder, because no campaign was chosen or the row is
        // hidden, the lookup misses and both ids are sent as 0.
        val campaignId: Int = campaignItem?.campaignId ?: 0
        val adId: Int = campaignItem?.adId ?: 0
        // Built from prefs; it supplies region, userId, teamId and token, which are used below.
        val requestConfig = RequestConfig(prefs)
        name = nameInput.text.toString()
        email = emailInput.text.toString()
        phone = phoneInput.text.toString()
        inquiry = inquiryInput.text.toString()
        orderNumber = orderNumberInput.text.toString()
        screenshots = screenshotPaths
        val listener: ApiCallback2 = ApiCallback2 { dataStatus, dataset -> onInquirySubmitted(this, dataStatus, dataset) }
        val emailKey: String = Native.a("00006adcc2206a299fcabf590118389c05f5cb5c")
        val orderNumberKey: String = Native.a("000077b30a8d84631b91e5f3ceec8994f6402012")
        requestConfig.url = requestConfig.region + Native.a("000077b44efe2d45321f11bce8d1076b16a5bf8f")
        requestConfig.method = Native.a("000063e74ee7992709c2a0d65af68aa482253f2b")
        requestConfig.listener = listener
        requestConfig.params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = requestConfig.userId
        requestConfig.params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = requestConfig.teamId
        requestConfig.params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = requestConfig.token
        requestConfig.params[emailKey] = email!!.trim { it <= ' ' }
        requestConfig.params[Native.a("000075152a6d0c4b805c0fd20eecb87994be23cb")] = phone
        requestConfig.params[Native.a("000077b5cc6ddabffad97a1dc618cd50ce0291bd")] = requestType
        requestConfig.params[Native.a("000076bc2647bc03baa908ba8e8030553c387065")] = campaignId
        requestConfig.params[Native.a("000077a31d5fde0401f4d0efdf4ad82142de268a")] = adId
        requestConfig.params[Native.a("00005fe6ce11488d438067f9ed6593070de7b2b4")] = name
        requestConfig.params[Native.a("0000620b0a45efbb07376ff0ce6078d2dbae741d")] = inquiry
        // An empty order number leaves the parameter out entirely instead of sending an empty
        // value.
        if (orderNumber!!.length > 0) {
            requestConfig.params[orderNumberKey] = orderNumber!!
        }
        // Passes the list of local copy paths gathered by onImagePicked.
        requestConfig.params[Native.a("0000775b1111da154f3d7e08d0b0f24ddba45aa7")] = screenshots!!
        requestConfig.dispatch()
    }

    /**
     * Resets the campaign text to its placeholder on every type change, so a campaign must be
     * picked again. The campaign row is shown only when the savings label is chosen.
     */
    fun setRequestType(requestType: String?) {
        selectedRequestType = requestType
        requestTypeView.text = selectedRequestType
        adSelectView.text = getString(R.string.ns_ad_select)
        adSelectLayout.visibility = if (selectedRequestType == getString(R.string.ns_request_type_savings)) View.VISIBLE else View.GONE
    }

    /**
     * Sends token, userId and teamId; the response is handled by onAgreementLoaded.
     */
    fun loadAgreement() {
        val requestConfig = RequestConfig(prefs)
        val listener: ApiCallback2 = ApiCallback2 { dataStatus, dataset -> onAgreementLoaded(this, dataStatus, dataset) }
        requestConfig.url = requestConfig.region + Config2.AGREEMENT_PATH
        requestConfig.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
        requestConfig.listener = listener
        requestConfig.params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = requestConfig.token
        requestConfig.params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = requestConfig.userId
        requestConfig.params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = requestConfig.teamId
        requestConfig.dispatch()
    }

    fun loadCampaigns() {
        val requestConfig = RequestConfig(prefs)
        val listener: ApiCallback2 = ApiCallback2 { dataStatus, dataset -> onCampaignsLoaded(this, dataStatus, dataset) }
        requestConfig.url = requestConfig.region + Config2.CAMPAIGN_LIST_PATH
        requestConfig.method = Native.a("000062e5d49fe56099aa5f7067bbae5e93888ee4")
        requestConfig.listener = listener
        // The default of -1 makes a missing key count as no stored value.
        val storedId: Int = prefs!!.getInt(Native.a("0000769a74748386aeda2c7fc31a03e66577465fb8b97eac87070e8d138676d7d4913155"), -1)
        requestConfig.params[Native.a("00007691833c54e5fb2b9563fea5e58a6e449bcf")] = requestConfig.token
        requestConfig.params[Native.a("0000768fbdd41ce41610fc1638d5376786552f19")] = requestConfig.userId
        // The team id is only sent when no stored value exists
        if (storedId < 0) {
            requestConfig.params[Native.a("0000769021330670c7b30138f8cc6c603dac7fbc")] = requestConfig.teamId
        }
        requestConfig.dispatch()
    }

    /**
     * Reads preferences, binds all views, wires the handlers, and starts both loads.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        prefs = getSharedPreferences(Native.a("00007696e995c1fda5a88d8724d91d36304920c9"), 0)!!
        // Read once, so both dialogs use the same style for the life of this activity.
        val useAlertDialog: Boolean = prefs!!.getBoolean(Native.a("000076a928a54c121169a07401113e25de1b7d8da4acfb5f28534e2116f2ea20ef6a81aa"), false)
        setContentView(R.layout.activity_quest)
        // Keys are localized labels, matching what requestTypeView shows, and submitRequest looks
        // them up by that text.
        requestTypes[getString(R.string.ns_request_type_participate)] = Native.a("000077b6c1f9d12d8ab0f111aafc3ed7aa96f307")
        requestTypes[getString(R.string.ns_request_type_savings)] = Native.a("0000777ad03986762337031ce159081f9504243b")
        requestTypes[getString(R.string.ns_request_type_service_obstacle)] = Native.a("00005e258302920dc377f7ad23be0d37e0cc43c8")
        requestTypes[getString(R.string.ns_request_type_etc)] = Native.a("000077b74b17f8dd3815a99f8b562a03f7495eb8")
        findViewById<View>(R.id.iv_back).setOnClickListener { view -> closeOnClick(this, view) }
        (findViewById<View>(R.id.tv_ns_title) as TextView).text = getString(R.string.ns_use_request)
        adSelectLayout = findViewById<View>(R.id.ll_ad_select) as LinearLayout
        // Hidden until setRequestType selects the savings type.
        adSelectLayout.visibility = View.GONE
        requestTypeView = findViewById<View>(R.id.tv_request_type) as TextView
        val requestTypeLayout = findViewById<View>(R.id.ll_request_type) as LinearLayout
        nameInput = findViewById<View>(R.id.et_name) as EditText
        phoneInput = findViewById<View>(R.id.et_phone_number) as EditText
        emailInput = findViewById<View>(R.id.et_email) as EditText
        inquiryInput = findViewById<View>(R.id.et_input_inquiry) as EditText
        orderNumberInput = findViewById<View>(R.id.et_order_number_account) as EditText
        val checkBox = findViewById<View>(R.id.cb_agree) as CheckBox
        val negativeButton = findViewById<View>(R.id.tv_negative) as TextView
        val positiveButton = findViewById<View>(R.id.tv_positive) as TextView
        requestTypeLayout.setOnClickListener { view -> showRequestTypeDialog(this, useAlertDialog, view) }
        adSelectView = findViewById<View>(R.id.tv_ad_select) as TextView
        adSelectLayout.setOnClickListener { view -> showCampaignDialog(this, useAlertDialog, view) }
        (findViewById<View>(R.id.iv_attach) as ImageView).setOnClickListener { view -> openImagePicker(this, view) }
        // No other code changes the positive button's enabled state.
        checkBox.setOnCheckedChangeListener { button, isChecked -> setViewEnabled(positiveButton, button, isChecked) }
        negativeButton.setOnClickListener { view -> closeOnTap(this, view) }
        positiveButton.setOnClickListener { view -> submitInquiry(this, view) }
        // Both requests start together. Their callbacks are independent, so either may finish
        // first.
        loadCampaigns()
        loadAgreement()
    }

    override fun onResume() {
        super.onResume()
        skdb.dela()
    }
}
