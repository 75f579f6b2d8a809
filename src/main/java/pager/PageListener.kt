package pager

/**
 * Listens to a ViewPagerCompat's paging.
 */
interface PageListener
