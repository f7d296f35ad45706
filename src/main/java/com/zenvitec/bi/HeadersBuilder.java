package com.zenvitec.bi;

import java.util.Map;

/**
 * The headers of every request to the events server.
 */
public interface HeadersBuilder {
    Map<String, String> getHeaders();
}
