/*
 * A view holding the two PK containers, one for this side and one for the opponent. It listens for
 * PK state changes through a stream callback tagged with its activity. State None hides both
 * containers, and any other state shows them. It registers for IM messages while attached to a
 * window and unregisters when detached.
 */
package com.raltedex.module_live_pk.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.raltedex.live.R;
import com.raltedex.module_live_pk.business.RoomPKBusiness;
import com.sd.lib.im.FIMManager;
import com.sd.lib.im.callback.FIMMsgCallback;
import com.sd.lib.im.msg.FIMMsg;
import com.sd.lib.stream.FStream;
import com.sd.lib.stream.FStreamManager;
import com.sd.libcore.view.FControlView;

public class RoomPKControlView extends FControlView implements FIMMsgCallback
{
    private ViewGroup fl_pk_my;
    private ViewGroup fl_pk_other;

    public RoomPKControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setContentView(R.layout.pk_view_room_pk_control);
        fl_pk_my = findViewById(R.id.fl_pk_my);
        fl_pk_other = findViewById(R.id.fl_pk_other);
        // mPKStateCallback is declared below, but field initializers run before the constructor
        // body, so it is already non-null here.
        FStreamManager.getInstance().bindStream(mPKStateCallback, this);
    }

    public ViewGroup getContainerPKMy()
    {
        return fl_pk_my;
    }

    public ViewGroup getContainerPKOther()
    {
        return fl_pk_other;
    }

    @Override
    public void onReceiveMsg(FIMMsg msg)
    {
    }

    /**
     * The state argument is unused here; showing the containers does not depend on which non-None
     * state is active.
     */
    protected void changeUIToPK(RoomPKBusiness.State state)
    {
        fl_pk_my.setVisibility(VISIBLE);
        fl_pk_other.setVisibility(VISIBLE);
    }

    protected void changeUIToNormal()
    {
        // INVISIBLE rather than GONE keeps the containers' space in the layout, so the surrounding
        // layout does not shift when PK ends.
        fl_pk_my.setVisibility(INVISIBLE);
        fl_pk_other.setVisibility(INVISIBLE);
    }

    /**
     * PK state is split two ways: None goes to changeUIToNormal, and every other state goes to
     * changeUIToPK.
     */
    private final RoomPKBusiness.PKStateCallback mPKStateCallback = new RoomPKBusiness.PKStateCallback()
    {
        @Override
        public void bsPKStateChanged(RoomPKBusiness.State state)
        {
            if (state == RoomPKBusiness.State.None)
            {
                changeUIToNormal();
            } else
            {
                changeUIToPK(state);
            }
        }

        @Override
        public Object getTagForStream(Class<? extends FStream> stream)
        {
            // The tag returned here scopes the stream to this view's activity, so PK state changes
            // for other activities do not reach this view.
            return getStreamTagActivity();
        }
    };

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The message callback is added on attach and removed on detach, so IM messages reach this
        // view only while it is attached to a window.
        FIMManager.getInstance().addMsgCallback(this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        FIMManager.getInstance().removeMsgCallback(this);
    }
}
