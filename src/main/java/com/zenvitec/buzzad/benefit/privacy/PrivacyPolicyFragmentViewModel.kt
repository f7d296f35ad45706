package com.zenvitec.buzzad.benefit.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.privacy.bi.PrivacyPolicyEventTracker

internal class PrivacyPolicyFragmentViewModel(private val policyManager: PrivacyPolicyManager) :
    ViewModel() {

    sealed class Intent {
        object ToggleCheckBox : Intent()
        object GrantPolicyConsent : Intent()
        object RevokePolicyConsent : Intent()
        object OpenPrivacyPolicyWebView : Intent()
    }

    sealed class ViewState {
        class ToggleCheckbox(val checked: Boolean) : ViewState()
        object OpenPrivacyPolicyWebView : ViewState()
        object NoticeNeedToCheckBoxChecked : ViewState()
        object DestroyView : ViewState()
    }

    private val intentObserver = Observer<Intent> {
        when (it) {
            is Intent.ToggleCheckBox -> toggleCheckBox()
            is Intent.GrantPolicyConsent -> grantPolicyConsent()
            is Intent.RevokePolicyConsent -> revokePolicyConsent()
            is Intent.OpenPrivacyPolicyWebView -> openPolicyWebView()
        }
    }

    /**
     * observeForever has no lifecycle owner, so onCleared must remove this observer or the
     * ViewModel stays referenced.
     */
    private val intents = MutableLiveData<Intent>().apply {
        observeForever(
            intentObserver
        )
    }

    private val state = MutableLiveData<ViewState>()

    fun getState(): LiveData<ViewState> = state

    /**
     * Set once the user grants or revokes through the sheet, so onCleared does not revoke a second
     * time.
     */
    private var decided = false

    private val checked = MutableLiveData(false)

    val isCheckedPrivacyPolicyGrant: LiveData<Boolean> = checked

    // 개인정보 필수적인 항목이 변경될 때 listener가 실행됨.
    private val grantListener = object : PrivacyPolicyEventListener {
        override fun onUpdated(grant: Boolean) {
            onPolicyUpdated(grant)
        }
    }

    private val eventTracker = PrivacyPolicyEventTracker()

    init {
        // init 에서 eventTracker 를 참조하기 때문에 이후 선언을 하면 안됩니다.
        registerGrantListener()
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_SHOW,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT
        )
    }

    override fun onCleared() {
        super.onCleared()
        intents.removeObserver(intentObserver)
        // Closing the sheet with no choice and no consent counts as a revoke, which also logs a
        // DISAGREE click event.
        revokeIfNotGranted()
        unregisterGrantListener()
    }

    fun onCreated() {
        // fragment view 가 다시 생성 되는 경우 destroy view 상태가 유지되면 다시 destroy view 이벤트가 발생하고, 그 이벤트에 응답하여 fragment 다시 제거 시작하기 때문에 destroy view 상태 끊어줍니다.
        state.value = null
    }

    /**
     * LiveData.setValue must be called on the main thread. The observer handles the intent before
     * this returns.
     */
    fun setIntent(intent: Intent) {
        intents.value = intent
    }

    private fun revokeIfNotGranted() {
        if (!policyManager.isConsentGranted() && !decided) {
            revokePolicyConsent()
        }
    }

    private fun registerGrantListener() {
        policyManager.privacyPolicyGrantUseCase.registerPrivacyPolicyUpdateListener(
            grantListener
        )
    }

    private fun unregisterGrantListener() {
        policyManager.privacyPolicyGrantUseCase.unregisterPrivacyPolicyUpdateListener(
            grantListener
        )
    }

    /**
     * Updates with false are ignored, so the sheet stays open until the user acts.
     */
    private fun onPolicyUpdated(grant: Boolean) {
        if (grant) {
            // 이미 개인정보제공동의가 true 가 되었기 떄문에 이 이상 리스너가 콜백을 받을 필요가 없습니다.
            unregisterGrantListener()
            state.value = ViewState.DestroyView
        }
    }

    private fun grantPolicyConsent() {
        // Consent is granted only while the box is checked. Otherwise the view is asked to tell
        // the user to check it.
        if (checked.value == true) {
            policyManager.grantConsent()
            eventTracker.trackEvent(
                PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
                PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_AGREE
            )
            decided = true
            // grantConsent를 한다고해서 프라이버시정보동의의 여부를 bottomsheet가 아는 것이 아니다. 이 state로부터 bottomsheet가 destroy되어야 한다는 것을 알아야한다
            state.value = ViewState.DestroyView
        } else {
            state.value = ViewState.NoticeNeedToCheckBoxChecked
        }
    }

    private fun revokePolicyConsent() {
        policyManager.revokeConsent()
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_CONSENT_DISAGREE
        )
        decided = true
        state.value = ViewState.DestroyView
    }

    private fun openPolicyWebView() {
        state.value = ViewState.OpenPrivacyPolicyWebView
        eventTracker.trackEvent(
            PrivacyPolicyEventTracker.EventType.BOTTOMSHEET_CLICK,
            PrivacyPolicyEventTracker.EventName.PRIVACY_POLICY_ENTER_WEBPAGE
        )
    }

    private fun toggleCheckBox() {
        // boolean 은 primitve type 이기 때문에 call by value 방식으로 전달되기 때문에 boolean 데이터 바로 직접적으로 replace 해 줘야 함.
        val checked = !(this.checked.value ?: false)
        this.checked.value = checked
        state.value = ViewState.ToggleCheckbox(checked)
    }
}
