/*
 * Receives a request's outcome as a PlainTitlePairModel and, on success, an untyped entity.
 */
package com.lanriza.giftishow.data.api;

import com.lanriza.giftishow.data.model.PlainTitlePairModel;

public interface JsonResultListener<T> {
	void onNetworkingSuccess(PlainTitlePairModel result, Object entity);
	void onNetworkingError(PlainTitlePairModel error);
}
