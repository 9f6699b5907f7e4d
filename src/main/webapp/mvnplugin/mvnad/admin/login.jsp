<%@ page contentType="text/html; charset=UTF-8" import="net.myvietnam.mvncore.filter.DisableHtmlTagFilter, net.myvietnam.mvncore.util.StringUtil, com.solvirel.mvnad.admin.AdAdminModuleConfig" %>
<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<p><%= DisableHtmlTagFilter.filter(StringUtil.getEmptyStringIfNull((String) request.getAttribute("Reason"))) %></p>
<p><a href="<%= request.getContextPath() + AdAdminModuleConfig.getUrlPattern() %>/login">Sign in</a> with your admin user name and password.</p>
</body>
</html>
