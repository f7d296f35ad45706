package com.zenvitec.buzzad.benefit.extauth.data

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import io.reactivex.Single

interface ExternalAuthAccountDatasource {
    /** The account of the current sign-in session. */
    fun getAccount(): Single<GetAccountResponse>
}
