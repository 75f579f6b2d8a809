/*
 * Uses the shared base view model unchanged and declares no members of its own.
 */
package com.sollalin.manager.view_model;

import com.sollalin.manager.base.BasicViewModel;

public final class VideoPlayViewModel extends BasicViewModel {

}
