/*
 * Specializes the shared list view model to ChapterSecondModel items and adds no members.
 */
package com.sollalin.manager.view_model;

import com.sollalin.manager.base.BasicListViewModel;
import com.sollalin.manager.model.ChapterSecondModel;

public final class ChapterViewModel extends BasicListViewModel<ChapterSecondModel> {

}
