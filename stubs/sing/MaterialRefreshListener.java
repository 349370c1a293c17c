// Stand-in for the outside `sing` library, which can't be had: told when the list is pulled down.
package sing;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout refreshLayout);
}
