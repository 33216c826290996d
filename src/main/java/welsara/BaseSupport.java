/*
 * Empty class that only joins BaseHelpers to ValueAppender's inheritance chain.
 */
package welsara;

class BaseSupport extends BaseHelpers {
}
