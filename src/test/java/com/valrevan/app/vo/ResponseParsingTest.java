/*
 * Feeds JSON bytes to a VolleyResponseHandler attached to a SingleCallbackManager and reads back
 * what its one listener received: the envelope's error code and the entity built for the requested
 * class. answer encodes the text as UTF-8 and passes the tag and class to onSuccess. Each test
 * casts the received entity to the class it asked for.
 */
package com.valrevan.app.vo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jl.application.AndroidApplication;
import com.valrevan.app.vo.base.BaseEntity;
import com.valrevan.app.vo.base.ByteEntity;
import com.valrevan.app.vo.loan.PublicLoanBatch;
import com.valrevan.app.vo.security.UserInfo;
import com.valrevan.app.vo.sicard.CardStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import cn.talrolor.core.callback.CallbackListener;
import cn.talrolor.core.callback.SingleCallbackManager;
import cn.talrolor.core.request.handler.VolleyResponseHandler;

/**
 * Response bytes become value objects the way every facade receives them: VolleyResponseHandler
 * maps the JSON onto the class the request named and hands it to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApplication.class)
public class ResponseParsingTest {

    private VolleyResponseHandler handler;
    /**
     * Overwritten by every delivery, so each assertion sees only the latest answer.
     */
    private BaseEntity received;
    private int receivedCode;

    @Before
    public void setUp() {
        SingleCallbackManager manager = new SingleCallbackManager();
        manager.addCallback(new CallbackListener() {
            @Override
            public void onStartCallBack(String... extras) {
            }

            @Override
            public void onFinishCallBack(String key, int errcode, BaseEntity entity, String... extras) {
                receivedCode = errcode;
                received = entity;
            }

            @Override
            public void onResumeCallBack() {
            }
        });
        handler = new VolleyResponseHandler();
        handler.attach(manager);
    }

    private void answer(String json, String tag, Class<?> cls) {
        // UTF-8 on both sides keeps the Chinese text intact through the byte path.
        handler.onSuccess(json.getBytes(StandardCharsets.UTF_8), tag, cls);
    }

    @Test
    public void cardStatusAndNestedLoanBatchesAreParsed() {
        // code becomes the listener's errcode, and the other fields land on the CardStatus getters
        // of the same names.
        answer("{\"code\":0,\"message\":\"ok\",\"status\":\"3\",\"remarks\":\"制卡中\",\"applytime\":\"2024-01-02\"}",
                "querySiCardState", CardStatus.class);
        CardStatus cs = (CardStatus) received;
        assertEquals(0, receivedCode);
        assertEquals("3", cs.getStatus());
        assertEquals("制卡中", cs.getRemarks());
        assertEquals("2024-01-02", cs.getApplytime());

        // bacthMap, spelled as the entity spells it, maps a year key to a list, and the list
        // elements come back as batch objects with their own getters.
        answer("{\"code\":0,\"bacthMap\":{\"2024\":[{\"batchId\":\"b1\",\"batchDesc\":\"第一批\"}]}}",
                "publicLoanBatch", PublicLoanBatch.class);
        PublicLoanBatch batch = (PublicLoanBatch) received;
        assertEquals("b1", batch.getBacthMap().get("2024").get(0).getBatchId());
        assertEquals("第一批", batch.getBacthMap().get("2024").get(0).getBatchDesc());
    }

    /** A refused login still carries the envelope's message and its "show the captcha" flag. */
    @Test
    public void failedLoginKeepsMessageAndCaptchaFlag() {
        // Code 5 arrives as errcode, and message and needVerifyCodeFlg land on the BaseEntity;
        // needModifyPwdFlg is absent from the JSON and stays 0.
        answer("{\"code\":5,\"message\":\"密码错误\",\"needVerifyCodeFlg\":1}", "Login", UserInfo.class);
        assertEquals(5, receivedCode);
        assertEquals("密码错误", received.getMessage());
        assertEquals(1, received.getNeedVerifyCodeFlg());
        assertEquals(0, received.getNeedModifyPwdFlg());
    }

    /** Without a class (the captcha image) the raw bytes are handed on unparsed. */
    @Test
    public void rawAnswerIsWrappedInByteEntity() {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G'};
        // The bytes are not JSON, yet they arrive unchanged with code 0, because no parsing is
        // tried.
        handler.onSuccess(image, "getVerifyCodeImg", null);
        assertEquals(0, receivedCode);
        assertArrayEquals(image, ((ByteEntity) received).getDataByte());
    }
}
