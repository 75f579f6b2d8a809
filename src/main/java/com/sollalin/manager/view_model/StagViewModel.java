/*
 * Specializes the shared list view model to StagModel items without additions.
 */
package com.sollalin.manager.view_model;

import com.sollalin.manager.base.BasicListViewModel;
import com.sollalin.manager.model.StagModel;

public final class StagViewModel extends BasicListViewModel<StagModel> {

}
