package com.sankuai.meituan.shangou.open.sdk.oauth.local;

import com.sankuai.meituan.shangou.open.sdk.domain.TokenParam;

import java.util.HashMap;

/**
 * token持久化: where the tokens are kept. LocalToken finds the subclasses by scanning the class path and
 * prefers one other than the default LocalFileToken; each needs a public no-argument constructor.
 */
public abstract class AbstractLocalToken {

    public abstract HashMap<String, TokenParam> getTokenMap() throws Exception;

    public abstract void setTokenMap(HashMap<String, TokenParam> tokenMap) throws Exception;
}
