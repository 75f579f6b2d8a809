/*
 * Specializes the shared list view model to ShortcutModel items without additions.
 */
package com.sollalin.manager.view_model;

import com.sollalin.manager.base.BasicListViewModel;
import com.sollalin.manager.model.ShortcutModel;

public final class ShortcutsViewModel extends BasicListViewModel<ShortcutModel> {

}
