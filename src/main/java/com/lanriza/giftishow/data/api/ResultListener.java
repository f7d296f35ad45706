/*
 * Receives a request's outcome: on success the status model and a parsed entity of type T, on
 * error only the status model.
 */
package com.lanriza.giftishow.data.api;

import com.lanriza.giftishow.data.model.TitlePairModel;

public interface ResultListener<T> {
	void onNetworkingSuccess(TitlePairModel result, T entity);
	void onNetworkingError(TitlePairModel error);
}
