<%@ page contentType="text/html; charset=UTF-8" import="net.myvietnam.mvncore.filter.DisableHtmlTagFilter, net.myvietnam.mvncore.util.StringUtil" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p><%= DisableHtmlTagFilter.filter(StringUtil.getEmptyStringIfNull((String) session.getAttribute("ErrorMessage"))) %></p>
</body>
</html>
