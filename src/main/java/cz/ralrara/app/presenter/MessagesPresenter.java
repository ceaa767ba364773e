/*
 * Loads the user's messages, shows them in a vertical list with dividers, and then marks the
 * unread ones as read on the server. A full-screen loading view covers each load, including
 * retries from the reload action. Load errors go to handleApiError.
 */
package cz.ralrara.app.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import cz.ralrara.app.api.a_redesign.model.MessageItem;
import cz.ralrara.app.api.a_redesign.model.request.UpdateMessagesItem;
import cz.ralrara.app.core.a_redesign.adapter.MessagesRecyclerAdapter;
import cz.ralrara.app.databinding.FragmentMessagesBinding;
import cz.ralrara.app.presenter.base.BaseLoadingPresenter;
import cz.ralrara.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessagesPresenter extends BaseLoadingPresenter<FragmentMessagesBinding> {

    public MessagesPresenter(FragmentMessagesBinding baseBinding) {
        super(baseBinding);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        showFullscreenLoading();

        downloadMessages();
    }

    @Override
    public void onReloadClick(Object associatedData) {
        super.onReloadClick(associatedData);

        downloadMessages();
    }

    private void downloadMessages() {
        showFullscreenLoading();

        // The list is built on the UI thread inside the success handler, and marking as read
        // starts only after the adapter is set.
        getDataManager().getMessagesRx()
                .subscribe(messages -> {
                    getBaseActivity().runOnUiThread(() -> {
                        showFullscreenDefaultView();
                        initRecycler(messages);
                    });

                }, e -> {
                    handleApiError(e);

                });
    }

    private void initRecycler(List<MessageItem> list) {
        try {
            // Any exception while building the list is sent to handleApiError, just like a failed
            // request.
            dataBinding.recyclerMessages.addItemDecoration(new DividerItemDecoration(getBaseActivity(), DividerItemDecoration.VERTICAL));
            dataBinding.recyclerMessages.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
            dataBinding.recyclerMessages.setAdapter(new MessagesRecyclerAdapter(getBaseActivity(), list));
            markAsRead(list);
        } catch (Exception e) {
            handleApiError(e);
        }
    }

    /**
     * Unread means an empty or null readAt. Each such message gets one UpdateMessagesItem with its
     * id and the current send date. For example, three messages of which only the second lacks
     * readAt produce a single item.
     */
    private void markAsRead(List<MessageItem> list) {
        List<UpdateMessagesItem> listMessages = new ArrayList<>();
        for (int position = 0; position < list.size(); position++) {
            if (TextUtils.isEmpty(list.get(position).readAt)) {
                UpdateMessagesItem item = new UpdateMessagesItem();
                item.setId(list.get(position).id);
                item.setReadAt(DateUtils.getDateToSend());

                listMessages.add(item);
            }
        }

        // Nothing is sent when every message already has a read time.
        if (listMessages.size() != 0) {
            // The response is not used, and the screen is not refreshed after marking. A failure
            // is shown as an API error.
            getDataManager().updateMessagesRx(listMessages)
                    .subscribe(response -> {

                    }, e -> handleApiError(e));
        }
    }
}
