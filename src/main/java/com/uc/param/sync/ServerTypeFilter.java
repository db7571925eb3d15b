/*
 * Request filter that accepts only non-null requests whose server_type extra parses to 0; a
 * missing or unparsable extra defaults to 1 and is rejected.
 */
package com.uc.param.sync;

import com.uc.business.BusinessRequestBase;
import com.uc.param.RequestFilter;
import com.uc.util.text.StringUtils2;

final class ServerTypeFilter implements RequestFilter{

    final UsDataManager manager;

    ServerTypeFilter(UsDataManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean accept(BusinessRequestBase request) {
        return request != null && StringUtils2.parseInt(request.getExtra("server_type"), 1) == 0;
    }
}
