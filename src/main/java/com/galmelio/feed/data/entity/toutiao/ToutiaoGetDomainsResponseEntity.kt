package com.galmelio.feed.data.entity.toutiao

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Answer of get_domains: message is "success" when data.mapping holds the main host (i) and the
 * logging host (log).
 */
@JsonObject
data class ToutiaoGetDomainsResponseEntity(@JsonField var message: String? = null,
                                           @JsonField var data: Data? = null) {

    /**
     * Every level is nullable. Parsing leaves a missing or non-object part null, so reaching
     * mapping.i takes a null check at each step.
     */
    @JsonObject
    data class Data(@JsonField var mapping: Mapping? = null) {

        @JsonObject
        data class Mapping(@JsonField var i: String? = null,
                           @JsonField var log: String? = null)
    }
}
