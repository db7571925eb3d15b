/*
 * Supplies the item list that ItemAdapter counts, looks up and binds.
 */
package com.uc.util.view;

import java.util.List;

public interface DataSource {
    List getItems();
}
