package com.zenvitec.buzzad.benefit.extauth.di

/**
 * Hands out the SDK's one [ExtauthComponent]; the SDK's provider in Injection.providerMap is one.
 */
interface ExtauthComponentProvider {
    fun getExtauthComponent(): ExtauthComponent
}
