/*
 * Shows a message list that is fetched once, when the view is created. onCreateView stores the
 * activity and arguments, builds the adapter, then starts an HttpPostThread whose reply goes to a
 * MessageHandler. The adapter must exist before the request starts, because the handler writes
 * into it.
 */
package com.ixrorix.zbradio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;
import com.ixrorix.zbradio.adapter.MessageAdapter;
import com.ixrorix.zbradio.util.http.HttpPostThread;

public class MessageListFragment extends Fragment {

    /**
     * Package-private so that MessageHandler can replace its items and refresh it.
     */
    MessageAdapter adapter;
    private Bundle arguments;
    private BaseActivity activity;
    private ListView listView;
    /**
     * A Handler built without a Looper argument binds to the looper of the thread that creates it.
     * The reply is therefore handled on the thread that created this fragment.
     */
    private Handler handler = new MessageHandler(this);

    private void loadMessages() {
        // Rows are the endpoint, then parameter names, then values in the same order, giving
        // type (argument "type", default 1) and pageSize=20.
        String[][] data = new String[][]{{"http://api.example:8080/appServer/msg_selMsgs"}, {"type", "pageSize"}, {arguments.getString("type", "1"), "20"}};
        HttpPostThread postThread = new HttpPostThread(activity, handler, data,
                "status");
        postThread.start();
    }


    private void initList() {
        adapter = new MessageAdapter(activity, listView);
        listView.setDivider(null);
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        arguments = getArguments();
        View view = inflater.inflate(R.layout.message_list, container,
                false);
        listView = (ListView) view.findViewById(R.id.lv);
        initList();
        loadMessages();
        return view;
    }
}
