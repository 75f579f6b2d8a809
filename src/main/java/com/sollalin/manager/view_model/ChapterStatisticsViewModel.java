/*
 * Specializes the shared list view model to Child items and adds nothing.
 */
package com.sollalin.manager.view_model;

import com.sollalin.manager.base.BasicListViewModel;
import com.sollalin.manager.model.Child;

public final class ChapterStatisticsViewModel extends BasicListViewModel<Child> {

}
