/*
 * Adds the paging keys page, per_page and e_tag to a parameter set. Each setter returns this cast
 * to T, so a subclass that declares itself as T keeps its own type while chaining.
 */
package com.dortatec.api.service.params;

import com.dortatec.api.service.Params;

@SuppressWarnings("unchecked")
public class PageParams<T extends PageParams> extends Params {

    public T page(int page) {
        put("page", page);
        return (T) this;
    }

    public T perPage(int perPage) {
        put("per_page", perPage);
        return (T) this;
    }

    public T eTag(String eTag) {
        put("e_tag", eTag);
        return (T) this;
    }
}
